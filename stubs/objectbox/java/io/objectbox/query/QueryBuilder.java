// Stand-in for ObjectBox's QueryBuilder on machines that have no ObjectBox native library (Arm): collects equal conditions, each reading the entity's field named by the Property.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QueryBuilder<T> {

    /** Matches one object. */
    interface Condition {
        boolean matches(Object entity);
    }

    private static final Map<String, Field> fields = new ConcurrentHashMap<>();

    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** The string property equals value, ignoring the case of ASCII letters; null never matches. */
    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add(entity -> {
            Object stored = read(entity, property);
            return stored instanceof String && value != null && equalIgnoringAsciiCase((String) stored, value);
        });
        return this;
    }

    /** The integer (or boolean, 1 for true) property equals value; null never matches. */
    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(entity -> {
            Object stored = read(entity, property);
            if (stored instanceof Number) {
                return ((Number) stored).longValue() == value;
            } else if (stored instanceof Boolean) {
                return ((Boolean) stored ? 1 : 0) == value;
            } else if (stored instanceof Character) {
                return (Character) stored == value;
            }
            return false;
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }

    private static boolean equalIgnoringAsciiCase(String a, String b) {
        if (a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            char x = a.charAt(i);
            char y = b.charAt(i);
            if (x != y && lowerAscii(x) != lowerAscii(y)) {
                return false;
            }
        }
        return true;
    }

    private static char lowerAscii(char c) {
        return c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c;
    }

    /**
     * Reads the object's Java field of the property's name by reflection, searching superclasses
     * and caching it per class, where ObjectBox compares the values stored in its database; a
     * class with no such field throws IllegalArgumentException here.
     */
    private static Object read(Object entity, Property<?> property) {
        Class<?> type = entity.getClass();
        String key = type.getName() + '#' + property.name;
        Field field = fields.get(key);
        if (field == null) {
            for (Class<?> c = type; c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(property.name);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            if (field == null) {
                throw new IllegalArgumentException(type.getName() + " has no field for " + property);
            }
            field.setAccessible(true);
            fields.put(key, field);
        }
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
