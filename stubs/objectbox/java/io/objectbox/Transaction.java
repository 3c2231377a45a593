// Stand-in for ObjectBox's Transaction on machines that have no ObjectBox native library (Arm): hands out the ids of one Box write and gathers its rows, which reach the store only on commit (ids once handed out stay used).
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only commit; ObjectBox's Transaction also has abort and close, which this stub lacks.
 */
public class Transaction {

    private final BoxStore.Rows rows;
    private final Map<Long, String> writes = new LinkedHashMap<>();

    Transaction(BoxStore.Rows rows) {
        this.rows = rows;
    }

    /** The id a put ends with: a new one for 0, else the given one, which must have been handed out. */
    long assignId(long id) {
        if (id == 0) {
            return rows.nextId++;
        }
        if (id < 0 || id >= rows.nextId) {
            throw new IllegalArgumentException("ID " + id + " was never handed out (next is " + rows.nextId
                    + "); put new objects with id 0");
        }
        return id;
    }

    void write(long id, String row) {
        writes.put(id, row);
    }

    void commit() {
        rows.putAll(writes);
    }
}
