/*
 * Writes SaveOpenClassSubjectBean objects through ObjectBox. put reads dbId, saveSubjectId and
 * saveSubjectName. It passes the two strings with their property ids to the native collect call.
 * It then writes the returned id into dbId. getId uses the shared id getter, and the nested
 * Factory creates this cursor for a transaction.
 */
package com.dalrotia.beans.youke;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SaveOpenClassSubjectBeanCursor extends Cursor<SaveOpenClassSubjectBean> {
    private static final SaveOpenClassSubjectBean_.SaveOpenClassSubjectBeanIdGetter ID_GETTER
        = SaveOpenClassSubjectBean_.__ID_GETTER;

    /**
     * Property ids are read once from SaveOpenClassSubjectBean_ and reused on every put.
     */
    private static final int __ID_saveSubjectId = SaveOpenClassSubjectBean_.saveSubjectId.id;
    private static final int __ID_saveSubjectName = SaveOpenClassSubjectBean_.saveSubjectName.id;

    @Override
    public final long getId(SaveOpenClassSubjectBean entity) {
        return ID_GETTER.getId(entity);
    }

    public SaveOpenClassSubjectBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SaveOpenClassSubjectBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(SaveOpenClassSubjectBean entity) {
        Long dbId = entity.getDbId();
        String saveSubjectId = entity.getSaveSubjectId();
        // A null string gets slot id 0 and is left out of the write.
        int __id1 = saveSubjectId != null ? __ID_saveSubjectId : 0;
        String saveSubjectName = entity.getSaveSubjectName();
        int __id2 = saveSubjectName != null ? __ID_saveSubjectName : 0;

        // A null dbId is passed as 0 so the store assigns a fresh id, which comes back as the
        // result.
        long __assignedId = collect313311(cursor, dbId != null ? dbId : 0, 3, __id1, saveSubjectId, __id2, saveSubjectName, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setDbId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the store create this cursor for a given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<SaveOpenClassSubjectBean> {
        @Override
        public Cursor<SaveOpenClassSubjectBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SaveOpenClassSubjectBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
