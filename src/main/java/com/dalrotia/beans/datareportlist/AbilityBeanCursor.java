/*
 * Writes AbilityBean objects into the ObjectBox store. The library obtains an instance through the
 * nested Factory, which AbilityBean_ exposes as its cursor factory, whenever a transaction needs a
 * cursor for this entity. put gathers every column into a single native collect call, using
 * property ids cached once from AbilityBean_, and then stores the id the database returns back on
 * the entity. getId shares AbilityBean_'s id getter, so a missing id reads as 0 both here and in
 * put.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "AbilityBean". Note that this is a low-level class:
 * usually you should stick to the Box class.
 */
public final class AbilityBeanCursor extends Cursor<AbilityBean> {
    /**
     * ObjectBox calls createCursor with the transaction and native cursor handle; the cursor is
     * bound to that transaction and must not outlive it.
     */
    @Internal
    static final class Factory implements CursorFactory<AbilityBean> {
        @Override
        public Cursor<AbilityBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AbilityBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final AbilityBean_.AbilityBeanIdGetter ID_GETTER = AbilityBean_.__ID_GETTER;


    /**
     * These are property ids, not positions in the property array: total_num is sent as 8 and
     * stats as 9 although they are the fourth and seventh properties.
     */
    private final static int __ID_name = AbilityBean_.name.id;
    private final static int __ID_total_correct_num = AbilityBean_.total_correct_num.id;
    private final static int __ID_total_num = AbilityBean_.total_num.id;
    private final static int __ID_user_correct_num = AbilityBean_.user_correct_num.id;
    private final static int __ID_user_num = AbilityBean_.user_num.id;
    private final static int __ID_stats = AbilityBean_.stats.id;

    public AbilityBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AbilityBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AbilityBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AbilityBean entity) {
        Long id = entity.getId();
        String name = entity.getName();
        int __id1;
        // A null string is signalled by passing property id 0 for its slot, so the column is left
        // unwritten instead of being stored as null.
        if (name != null) {
            __id1 = __ID_name;
        } else {
            __id1 = 0;
        }
        // An id of 0 asks the store for a new id, and a non-null id overwrites that object; the
        // flag 3 combines the first-call (1) and completing-call (2) flags that ChildrenBeanCursor
        // passes in two separate calls, since every column fits into one call here; slots paired
        // with id 0 are ignored.
        long insertedId = collect313311(cursor, id != null ? id : 0, 3, __id1, name, 0, null, 0, null, 0, null, __ID_total_correct_num, entity.getTotal_correct_num(), __ID_total_num, entity.getTotal_num(), __ID_user_correct_num, entity.getUser_correct_num(), __ID_user_num, entity.getUser_num(), __ID_stats, entity.getStats(), 0, 0, 0, 0f, 0, 0);
        // Writing the assigned id back means a second put of the same object updates it instead of
        // inserting a duplicate.
        entity.setId(insertedId);
        return insertedId;
    }
}
