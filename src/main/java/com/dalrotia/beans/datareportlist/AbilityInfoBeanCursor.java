/*
 * Writes AbilityInfoBean objects, which carry only an id and the preScore string, into ObjectBox.
 * The library creates it through the nested Factory that AbilityInfoBean_ exposes. put sends both
 * values in one native collect call and copies the returned id back onto the entity, while getId
 * goes through AbilityInfoBean_'s id getter, which turns a null id into 0.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "AbilityInfoBean". Note that this is a low-level class:
 * usually you should stick to the Box class.
 */
public final class AbilityInfoBeanCursor extends Cursor<AbilityInfoBean> {
    @Internal
    static final class Factory implements CursorFactory<AbilityInfoBean> {
        @Override
        public Cursor<AbilityInfoBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AbilityInfoBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final AbilityInfoBean_.AbilityInfoBeanIdGetter ID_GETTER = AbilityInfoBean_.__ID_GETTER;


    /**
     * Holds preScore's property id, which is 4 and not its array position of 1.
     */
    private final static int __ID_preScore = AbilityInfoBean_.preScore.id;

    public AbilityInfoBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AbilityInfoBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AbilityInfoBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AbilityInfoBean entity) {
        Long id = entity.getId();
        String preScore = entity.getPreScore();
        int __id1;
        // A null preScore is sent with property id 0, so that column is skipped instead of
        // written.
        if (preScore != null) {
            __id1 = __ID_preScore;
        } else {
            __id1 = 0;
        }
        // A null entity id becomes 0 so the store assigns a new one; flag 3 makes this single call
        // both first and complete, and every slot after preScore carries id 0 and is ignored.
        long insertedId = collect313311(cursor, id != null ? id : 0, 3, __id1, preScore, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0);
        // Storing the assigned id makes later puts of the same object update it.
        entity.setId(insertedId);
        return insertedId;
    }
}
