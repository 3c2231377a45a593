// Stand-in for ObjectBox's BoxStore on machines that have no ObjectBox native library (Arm): keeps each entity's rows in memory (nothing on disk) and hands out a Box per entity class.
package io.objectbox;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BoxStore implements Closeable {

    /** Cursor handles are unique in the JVM, so that Cursor's static collect calls find their cursor. */
    private static final AtomicLong nextCursorHandle = new AtomicLong(1);

    private final String name;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    /**
     * Rows live only as long as this object, so a new store built with the same name starts empty,
     * unlike ObjectBox, which reopens its database files.
     */
    private final Map<Class<?>, Rows> tables = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        name = builder.name;
        Map<String, Map<Integer, Set<Integer>>> model = readModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            Map<Integer, Set<Integer>> byId = model.get(info.getDbName());
            Set<Integer> propertyIds = byId != null ? byId.get(info.getEntityId()) : null;
            if (propertyIds == null) {
                throw new IllegalArgumentException("Entity " + info.getDbName() + " (id " + info.getEntityId()
                        + ") is not in the model of store " + name);
            }
            for (Property<?> property : info.getAllProperties()) {
                if (!propertyIds.contains(property.id)) {
                    throw new IllegalArgumentException(property + " of " + info.getDbName()
                            + " is not in the model of store " + name);
                }
            }
            entities.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new Rows());
        }
    }

    /** Entity name -> entity id -> property ids, from ModelBuilder's lines. */
    private static Map<String, Map<Integer, Set<Integer>>> readModel(byte[] bytes) {
        Map<String, Map<Integer, Set<Integer>>> model = new HashMap<>();
        Set<Integer> properties = null;
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split("\t");
            if (parts[0].equals("entity")) {
                properties = new HashSet<>();
                model.computeIfAbsent(parts[3], k -> new HashMap<>()).put(Integer.parseInt(parts[1]), properties);
            } else if (parts[0].equals("property") && properties != null) {
                properties.add(Integer.parseInt(parts[1]));
            }
        }
        return model;
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of store " + name);
        }
        return (Box<T>) boxes.computeIfAbsent(entityClass, k -> new Box<>(this, info, tables.get(k)));
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only sets a flag that later box calls check; ObjectBox also releases its native store here.
     */
    @Override
    public void close() {
        closed = true;
    }

    /**
     * Drops every entity's rows. As with the files of a real store, only once the store is closed.
     */
    public boolean deleteAllFiles() {
        // Nothing is deleted from disk and the result is always true, whereas ObjectBox removes
        // the store's directory and reports whether that worked.
        if (!closed) {
            throw new IllegalStateException("Store must be closed");
        }
        synchronized (this) {
            for (Rows rows : tables.values()) {
                rows.clear();
            }
        }
        return true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store " + name + " is closed");
        }
    }

    static long newCursorHandle() {
        return nextCursorHandle.getAndIncrement();
    }

    /**
     * One entity's rows: the stored copy (JSON) of each object by id, and the next id to hand out.
     */
    static final class Rows extends TreeMap<Long, String> {
        long nextId = 1;

        @Override
        public void clear() {
            super.clear();
            nextId = 1;
        }
    }
}
