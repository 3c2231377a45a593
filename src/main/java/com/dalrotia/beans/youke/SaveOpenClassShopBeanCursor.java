/*
 * ObjectBox cursor for SaveOpenClassShopBean. put reads the id, parentId and classShop fields. It
 * hands them with their property ids to one native collect call. It then sets the id the store
 * returns on the entity. The nested Factory creates this cursor for a given transaction and
 * handle.
 */
package com.dalrotia.beans.youke;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SaveOpenClassShopBeanCursor extends Cursor<SaveOpenClassShopBean> {
    private static final SaveOpenClassShopBean_.SaveOpenClassShopBeanIdGetter ID_GETTER
        = SaveOpenClassShopBean_.__ID_GETTER;

    private static final int __ID_parentId = SaveOpenClassShopBean_.parentId.id;
    private static final int __ID_classShop = SaveOpenClassShopBean_.classShop.id;

    @Override
    public final long getId(SaveOpenClassShopBean entity) {
        return ID_GETTER.getId(entity);
    }

    public SaveOpenClassShopBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaveOpenClassShopBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(SaveOpenClassShopBean entity) {
        Long id = entity.getId();
        String parentId = entity.getParentId();
        // A non-null value is tagged with its property id; a null one gets 0, which leaves that
        // slot out of the write.
        int __id1 = parentId != null ? __ID_parentId : 0;
        String classShop = entity.getClassShop();
        int __id2 = classShop != null ? __ID_classShop : 0;

        // An id of null goes in as 0 so the store picks a new id; an existing id makes this put
        // replace the stored object.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id1, parentId, __id2, classShop, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The entity now carries its stored id, so later puts and lookups refer to the same
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SaveOpenClassShopBean> {
        @Override
        public Cursor<SaveOpenClassShopBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SaveOpenClassShopBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
