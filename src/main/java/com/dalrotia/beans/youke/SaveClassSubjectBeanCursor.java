/*
 * ObjectBox cursor that writes SaveClassSubjectBean objects. put reads the entity's fields and
 * passes them with their property ids to the native collect call. It then writes the returned id
 * back into db_id. The nested Factory lets the store build this cursor for a transaction.
 */
package com.dalrotia.beans.youke;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SaveClassSubjectBeanCursor extends Cursor<SaveClassSubjectBean> {
    private static final SaveClassSubjectBean_.SaveClassSubjectBeanIdGetter ID_GETTER
        = SaveClassSubjectBean_.__ID_GETTER;

    private static final int __ID_id = SaveClassSubjectBean_.id.id;
    private static final int __ID_subId = SaveClassSubjectBean_.subId.id;

    @Override
    public final long getId(SaveClassSubjectBean entity) {
        return ID_GETTER.getId(entity);
    }

    public SaveClassSubjectBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaveClassSubjectBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(SaveClassSubjectBean entity) {
        Long db_id = entity.getDb_id();
        String id = entity.getId();
        // A property id of 0 leaves that slot unused, so a null id string is simply not written;
        // subId follows the same rule.
        int __id1 = id != null ? __ID_id : 0;
        String subId = entity.getSubId();
        int __id2 = subId != null ? __ID_subId : 0;

        // A null db_id is sent as 0, which asks the store to assign a new id; a non-zero value
        // writes over the stored object with that id.
        long __assignedId = collect313311(cursor, db_id != null ? db_id : 0, 3, __id1, id, __id2, subId, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setDb_id(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SaveClassSubjectBean> {
        @Override
        public Cursor<SaveClassSubjectBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SaveClassSubjectBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
