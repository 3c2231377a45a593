/*
 * Stores OldPaperLevelBean objects through an ObjectBox cursor. put sends the two string fields,
 * with their property ids from OldPaperLevelBean_, in one collect call. It then writes the
 * returned key into the entity's public id field. The nested Factory is what OldPaperLevelBean_
 * returns as its cursor factory.
 */
package com.dalrotia.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class OldPaperLevelBeanCursor extends Cursor<OldPaperLevelBean> {
    private static final OldPaperLevelBean_.OldPaperLevelBeanIdGetter ID_GETTER = OldPaperLevelBean_.__ID_GETTER;

    /**
     * Property ids from OldPaperLevelBean_: userId 2, levelData 3.
     */
    private static final int __ID_userId = OldPaperLevelBean_.userId.id;
    private static final int __ID_levelData = OldPaperLevelBean_.levelData.id;

    public OldPaperLevelBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OldPaperLevelBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OldPaperLevelBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(OldPaperLevelBean entity) {
        String userId = entity.getUserId();
        // A null string goes with property id 0, so its slot is left out of the write.
        int __id1 = userId != null ? __ID_userId : 0;
        String levelData = entity.getLevelData();
        int __id2 = levelData != null ? __ID_levelData : 0;

        // id is a primitive long, so no null check is needed. Every number slot is unused for this
        // entity.
        long __assignedId = collect313311(cursor, entity.id, 3, __id1, userId, __id2, levelData, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<OldPaperLevelBean> {
        @Override
        public Cursor<OldPaperLevelBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OldPaperLevelBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
