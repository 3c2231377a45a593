/*
 * Writes ExerciseBookShelfDB objects into ObjectBox. put reads the three string ids, pairs each
 * with its property id from ExerciseBookShelfDB_, and passes them to one native collect call. It
 * then copies the returned id back onto the entity. The nested Factory is exposed through the
 * metadata class for creating a cursor per transaction.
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
public final class ExerciseBookShelfDBCursor extends Cursor<ExerciseBookShelfDB> {

    private final static ExerciseBookShelfDB_.ExerciseBookShelfDBIdGetter ID_GETTER = ExerciseBookShelfDB_.__ID_GETTER;


    private final static int __ID_examId = ExerciseBookShelfDB_.examId.id;
    private final static int __ID_levelOneId = ExerciseBookShelfDB_.levelOneId.id;
    private final static int __ID_levelSecondId = ExerciseBookShelfDB_.levelSecondId.id;

    public ExerciseBookShelfDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExerciseBookShelfDB_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExerciseBookShelfDB entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ExerciseBookShelfDB entity) {
        String examId = entity.getExamId();
        // A null string sends property id 0, so the store skips that slot and writes no value for
        // the field.
        int __id1 = examId != null ? __ID_examId : 0;
        String levelOneId = entity.getLevelOneId();
        int __id2 = levelOneId != null ? __ID_levelOneId : 0;
        String levelSecondId = entity.getLevelSecondId();
        int __id3 = levelSecondId != null ? __ID_levelSecondId : 0;

        // The entity has no numeric fields besides id, so every byte-array, long, int, float and
        // double slot carries id 0 and is ignored. An entity.id of 0 gets a new id.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, examId, __id2, levelOneId, __id3, levelSecondId,
                0, null, 0, 0L,
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Without this write-back, putting the same object again would insert a new object instead
        // of updating it.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ExerciseBookShelfDB> {
        @Override
        public Cursor<ExerciseBookShelfDB> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExerciseBookShelfDBCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
