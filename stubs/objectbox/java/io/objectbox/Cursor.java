// Stand-in for ObjectBox's Cursor on machines that have no ObjectBox native library (Arm): the base of the generated cursors, whose put() runs as generated; its collect calls settle the row's id (the values themselves reach the store through Box's copy of the entity).
package io.objectbox;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Cursor<T> {

    /** Set on the first collect call of a put. */
    protected static final int PUT_FLAG_FIRST = 1;
    /** Set on the last collect call of a put, which returns the row's id. */
    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final Map<Long, Cursor<?>> openCursors = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    /** The id that the calls of the current put have given so far (0: a new row). */
    private long putId;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        openCursors.put(cursor, this);
    }

    protected abstract long getId(T entity);

    /** Writes the entity (generated code: its collect calls) and returns its id. */
    public abstract long put(T entity);

    void close() {
        openCursors.remove(cursor);
    }

    private long collect(long id, int flags) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            putId = 0;
        }
        if (id != 0) {
            putId = id;
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        long assigned = tx.assignId(putId);
        putId = 0;
        return assigned;
    }

    private static long collect(long cursor, long id, int flags) {
        Cursor<?> open = openCursors.get(cursor);
        if (open == null) {
            throw new IllegalStateException("Cursor " + cursor + " is closed");
        }
        return open.collect(id, flags);
    }

    /** 3 strings, 1 string or byte array, 3 longs, 3 ints, 1 float, 1 double (property id and value each). */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat, float valueFloat, int idDouble, double valueDouble) {
        // Every value argument here and in the calls below is ignored and only the id and flags
        // are used, whereas ObjectBox's native collect writes each property value into the row.
        return collect(cursor, keyIfComplete, flags);
    }

    /** 4 strings. */
    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags);
    }

    /** 2 longs, 3 floats, 3 doubles. */
    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                                        int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        return collect(cursor, keyIfComplete, flags);
    }

    /** 4 longs. */
    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, keyIfComplete, flags);
    }
}
