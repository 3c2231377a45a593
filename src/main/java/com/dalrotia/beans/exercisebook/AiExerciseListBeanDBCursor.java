/*
 * Writes AiExerciseListBeanDB objects into ObjectBox. put reads each getter, pairs every value
 * with its property id from AiExerciseListBeanDB_, and hands them all to one native collect call.
 * It then stores the returned id on the entity. The nested Factory is exposed through the metadata
 * class so the store can build a cursor for a transaction.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for once instance of your entity class. Instances of this class are created internally and are not meant to
 * be used by the library user.
 */
public final class AiExerciseListBeanDBCursor extends Cursor<AiExerciseListBeanDB> {

    private final static AiExerciseListBeanDB_.AiExerciseListBeanDBIdGetter ID_GETTER = AiExerciseListBeanDB_.__ID_GETTER;


    /**
     * Property ids copied once from the metadata class; each is the second number given to a
     * Property there, not its ordinal.
     */
    private final static int __ID_practice_id = AiExerciseListBeanDB_.practice_id.id;
    private final static int __ID_smartListData = AiExerciseListBeanDB_.smartListData.id;
    private final static int __ID_record_id = AiExerciseListBeanDB_.record_id.id;
    private final static int __ID_totalCount = AiExerciseListBeanDB_.totalCount.id;

    public AiExerciseListBeanDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AiExerciseListBeanDB_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AiExerciseListBeanDB entity) {
        return ID_GETTER.getId(entity);
    }


    @Override
    public final long put(AiExerciseListBeanDB entity) {
        String practice_id = entity.getPractice_id();
        // A null string is sent with property id 0, so that slot is ignored and no value is
        // written for the field.
        int __id1 = practice_id != null ? __ID_practice_id : 0;
        String smartListData = entity.getSmartListData();
        int __id2 = smartListData != null ? __ID_smartListData : 0;
        String record_id = entity.getRecord_id();
        int __id3 = record_id != null ? __ID_record_id : 0;

        // The three strings, the unused byte-array slot and totalCount (widened into the first
        // long slot) all go in this single call; slots with id 0 are ignored. An entity.id of 0
        // gets a new id, while a nonzero one overwrites that object.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, practice_id, __id2, smartListData, __id3, record_id,
                0, null, __ID_totalCount, entity.getTotalCount(),
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes a later put of the same object update it instead of inserting
        // a copy.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AiExerciseListBeanDB> {
        @Override
        public Cursor<AiExerciseListBeanDB> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AiExerciseListBeanDBCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
