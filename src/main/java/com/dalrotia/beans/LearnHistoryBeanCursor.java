package com.dalrotia.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * A concrete Cursor implementation is generated for LearnHistoryBean.
 *
 * You should usually not need to use this low-level API directly.
 * Instead, use the
 * {@link Box Box&lt;LearnHistoryBean&gt;} class (obtain it using {@link BoxStore#boxFor(Class)}).
 */
public final class LearnHistoryBeanCursor extends Cursor<LearnHistoryBean> {
    @Internal
    static final class Factory implements CursorFactory<LearnHistoryBean> {
        @Override
        public Cursor<LearnHistoryBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LearnHistoryBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final LearnHistoryBean_.LearnHistoryBeanIdGetter ID_GETTER = LearnHistoryBean_.__ID_GETTER;


    private static final int __ID_resposeData = LearnHistoryBean_.resposeData.id;


    public LearnHistoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LearnHistoryBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(LearnHistoryBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(LearnHistoryBean entity) {
        Long id = entity.getId();
        String resposeData = entity.getResposeData();
        // A property id of 0 makes the collect call skip this slot, so a null resposeData is not
        // written.
        int __id2 = resposeData != null ? __ID_resposeData : 0;

        // A null id is passed as 0, which makes ObjectBox insert a new object. Flag 3 marks this
        // single call as both the first and the last of the put.
        long __assignedId = collect313311(cursor, id != null ? id.longValue() : 0L, 3, __id2, resposeData, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Write the assigned id back, so a later put updates this object instead of inserting a
        // copy.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
