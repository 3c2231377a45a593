/*
 * Writes DatainfoBean objects into ObjectBox. Factory builds this cursor for a transaction, and
 * put flattens the entity's id, name, total and user into one native collect call, then stores the
 * returned row id back on the entity. getId delegates to the id getter in DatainfoBean_, which
 * maps a null id to 0.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB transactions on "DatainfoBean". Do not instantiate directly, use {@link Box#getCursor()} instead.
 */
public final class DatainfoBeanCursor extends Cursor<DatainfoBean> {
    private final static DatainfoBean_.DatainfoBeanIdGetter ID_GETTER = DatainfoBean_.__ID_GETTER;

    /**
     * Property ids are read once from DatainfoBean_, so put passes the ids defined there (2, 5 and
     * 6).
     */
    private final static int __ID_name = DatainfoBean_.name.id;
    private final static int __ID_total = DatainfoBean_.total.id;
    private final static int __ID_user = DatainfoBean_.user.id;

    public DatainfoBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DatainfoBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DatainfoBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DatainfoBean entity) {
        Long id = entity.getId();
        String name = entity.getName();
        // A null name is sent with property id 0 in place of its own id.
        int __id2 = name != null ? __ID_name : 0;

        // A null entity id is passed as 0; the unused string slots are padded with 0 and null and
        // the trailing numeric slots with 0.
        long rowId = collect313311(cursor, id != null ? id : 0, 3, __id2, name, 0, null, 0, null, 0, null, __ID_total, entity.getTotal(), __ID_user, entity.getUser(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back lets a later put of the same object address the stored row.
        entity.setId(rowId);

        return rowId;
    }

    @Internal
    static final class Factory implements CursorFactory<DatainfoBean> {
        @Override
        public Cursor<DatainfoBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DatainfoBeanCursor(tx, cursor, boxStore);
        }
    }
}
