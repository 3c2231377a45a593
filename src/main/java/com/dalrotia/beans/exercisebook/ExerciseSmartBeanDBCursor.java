/*
 * Cursor that ObjectBox uses to write ExerciseSmartBeanDB objects; it looks up the property ids
 * and the id getter from ExerciseSmartBeanDB_ once, in static fields.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ExerciseSmartBeanDBCursor extends Cursor<ExerciseSmartBeanDB> {
    private final static ExerciseSmartBeanDB_.ExerciseSmartBeanDBIdGetter ID_GETTER = ExerciseSmartBeanDB_.__ID_GETTER;

    private final static int __ID_exam_id = ExerciseSmartBeanDB_.exam_id.id;
    private final static int __ID_smartListData = ExerciseSmartBeanDB_.smartListData.id;

    public ExerciseSmartBeanDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExerciseSmartBeanDB_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ExerciseSmartBeanDB entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Each String is passed with its property id, or with 0 when the value is null so that the
     * property is left out; for example, a null exam_id makes __id1 0. The unused trailing slots
     * of collect313311 are zeroed. The id that the store assigns is written back to entity.id, so
     * a later put of the same object updates it instead of adding a new one.
     */
    @Override
    public final long put(ExerciseSmartBeanDB entity) {
        String exam_id = entity.getExam_id();
        int __id1 = exam_id != null ? __ID_exam_id : 0;
        String smartListData = entity.getSmartListData();
        int __id2 = smartListData != null ? __ID_smartListData : 0;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, exam_id, __id2, smartListData, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Factory held as __CURSOR_FACTORY in ExerciseSmartBeanDB_; the store builds cursors of this
     * type through it.
     */
    @Internal
    static final class Factory implements CursorFactory<ExerciseSmartBeanDB> {
        @Override
        public Cursor<ExerciseSmartBeanDB> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ExerciseSmartBeanDBCursor(tx, cursor, boxStore);
        }
    }

}
