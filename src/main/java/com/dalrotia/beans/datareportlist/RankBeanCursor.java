/*
 * Writes RankBean objects into an ObjectBox store. put sends the fields over two collect313311
 * calls: the first starts the record, and the second completes it and returns the id. The property
 * ids come from RankBean_ and are cached once in static fields. The nested Factory is what
 * RankBean_ hands out so the store can create these cursors.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "RankBean".
 */
public final class RankBeanCursor extends Cursor<RankBean> {

    private final static RankBean_.RankBeanIdGetter ID_GETTER = RankBean_.__ID_GETTER;

    /**
     * Cached once when the class loads, so RankBean_ must already be initialised. Its static
     * fields run before any cursor is created.
     */
    private final static int __ID_below_num = RankBean_.below_num.id;
    private final static int __ID_total_num = RankBean_.total_num.id;
    private final static int __ID_item_name = RankBean_.item_name.id;
    private final static int __ID_is_position = RankBean_.is_position.id;
    private final static int __ID_position_name = RankBean_.position_name.id;
    private final static int __ID_user_position_id = RankBean_.user_position_id.id;

    public RankBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RankBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RankBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(RankBean entity) {
        String item_name = entity.getItem_name();
        // A null string gets property id 0, so its slot is skipped. Example: a null item_name
        // sends (0, null), and nothing is written for that field.
        int __id_item_name = item_name != null ? __ID_item_name : 0;
        String position_name = entity.getPosition_name();
        int __id_position_name = position_name != null ? __ID_position_name : 0;
        // The first call uses object id 0 and PUT_FLAG_FIRST. It carries both strings, both ints
        // and below_num. Each call has a single float position, used here by below_num, so
        // total_num has to wait for the second call.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id_item_name, item_name,
                __id_position_name, position_name,
                0, null,
                0, null,
                __ID_is_position, entity.getIs_position(),
                __ID_user_position_id, entity.getUser_position_id(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_below_num, entity.getBelow_num(),
                0, 0);

        Long id = entity.getId();
        // The second call passes the entity's id (null becomes 0, meaning a new record) with
        // PUT_FLAG_COMPLETE. It adds total_num, finishes the record and returns the id it was
        // stored under.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_total_num, entity.getTotal_num(),
                0, 0);

        // Writes the assigned id back so that a later put of the same object updates this record
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
    @Internal
    static final class Factory implements CursorFactory<RankBean> {
        @Override
        public Cursor<RankBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the given native cursor handle in a new RankBeanCursor bound to the
            // transaction.
            return new RankBeanCursor(tx, cursor, boxStore);
        }
    }
}
