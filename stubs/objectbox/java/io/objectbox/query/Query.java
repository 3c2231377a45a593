// Stand-in for ObjectBox's Query on machines that have no ObjectBox native library (Arm): the box's objects that meet every condition, by ascending id.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ObjectBox's Query, this one has no close and holds nothing to release; each call rescans
 * every object of the box.
 */
public class Query<T> {

    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    /** Fresh copies of the matching objects (empty list if none). */
    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (matches(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** The matching object with the lowest id, or null. */
    public T findFirst() {
        for (T entity : box.getAll()) {
            if (matches(entity)) {
                return entity;
            }
        }
        return null;
    }

    /** Removes the matching objects and returns how many there were. */
    public long remove() {
        synchronized (box.getStore()) {
            long removed = 0;
            for (T entity : find()) {
                if (box.remove(entity)) {
                    removed++;
                }
            }
            return removed;
        }
    }

    private boolean matches(T entity) {
        for (QueryBuilder.Condition condition : conditions) {
            if (!condition.matches(entity)) {
                return false;
            }
        }
        return true;
    }
}
