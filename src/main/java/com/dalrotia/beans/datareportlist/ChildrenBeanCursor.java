/*
 * Writes ChildrenBean objects into ObjectBox. The library creates it through the nested Factory
 * that ChildrenBean_ exposes. Unlike the single-call cursors, put needs two native collect calls,
 * and they must run in a fixed order: the first opens the put, the second carries the real id,
 * finishes the entity and returns the id, which is then stored on the object. getId uses
 * ChildrenBean_'s id getter.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "ChildrenBean". Note that this is a low-level class:
 * usually you should stick to the Box class.
 */
public final class ChildrenBeanCursor extends Cursor<ChildrenBean> {
    @Internal
    static final class Factory implements CursorFactory<ChildrenBean> {
        @Override
        public Cursor<ChildrenBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ChildrenBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ChildrenBean_.ChildrenBeanIdGetter ID_GETTER = ChildrenBean_.__ID_GETTER;


    /**
     * Property ids read once from ChildrenBean_ and passed to the native calls in put.
     */
    private final static int __ID_cate_id = ChildrenBean_.cate_id.id;
    private final static int __ID_name = ChildrenBean_.name.id;
    private final static int __ID_user_correct_num = ChildrenBean_.user_correct_num.id;
    private final static int __ID_user_num = ChildrenBean_.user_num.id;
    private final static int __ID_stats = ChildrenBean_.stats.id;

    public ChildrenBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChildrenBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChildrenBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ChildrenBean entity) {
        String cate_id = entity.getCate_id();
        // A null string is sent with property id 0 so its column is skipped; the same holds for
        // name below.
        int __id1 = cate_id != null ? __ID_cate_id : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        // First call writes the string and float columns, the second one completes the entity
        collect313311(cursor, 0, 1, __id1, cate_id, __id2, name, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_user_correct_num, entity.getUser_correct_num(), 0, 0);
        // The first call passed id 0 and flag 1, and its result is discarded; this call passes the
        // entity's id, or 0 for a new object, with flag 2 to complete the put, so the two calls
        // must not be swapped.
        Long id = entity.getId();
        long insertedId = collect002033(cursor, id != null ? id : 0, 2, 0, 0, 0, 0, __ID_user_num, entity.getUser_num(), __ID_stats, entity.getStats(), 0, 0f, 0, 0, 0, 0, 0, 0);
        // Only the completing call returns the stored id; keeping it on the entity lets a later
        // put update the same row.
        entity.setId(insertedId);
        return insertedId;
    }
}
