/*
 * Writes SaveLiveClassShopBean objects into ObjectBox. put gathers the id, parentId and classShop
 * fields with their property ids into one native collect call. It then stores the id that call
 * returns back on the entity. The static Factory builds one cursor per transaction handle.
 */
package com.dalrotia.beans.youke;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SaveLiveClassShopBeanCursor extends Cursor<SaveLiveClassShopBean> {
    private static final SaveLiveClassShopBean_.SaveLiveClassShopBeanIdGetter ID_GETTER
        = SaveLiveClassShopBean_.__ID_GETTER;

    private static final int __ID_parentId = SaveLiveClassShopBean_.parentId.id;
    private static final int __ID_classShop = SaveLiveClassShopBean_.classShop.id;

    @Override
    public final long getId(SaveLiveClassShopBean entity) {
        return ID_GETTER.getId(entity);
    }

    public SaveLiveClassShopBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaveLiveClassShopBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(SaveLiveClassShopBean entity) {
        Long id = entity.getId();
        String parentId = entity.getParentId();
        // Each string slot gets its property id only when the value is non-null; 0 marks the slot
        // empty, so nulls are skipped rather than stored.
        int __id1 = parentId != null ? __ID_parentId : 0;
        String classShop = entity.getClassShop();
        int __id2 = classShop != null ? __ID_classShop : 0;

        long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id1, parentId, __id2, classShop, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back means a second put of the same object updates its record
        // instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SaveLiveClassShopBean> {
        @Override
        public Cursor<SaveLiveClassShopBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SaveLiveClassShopBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
