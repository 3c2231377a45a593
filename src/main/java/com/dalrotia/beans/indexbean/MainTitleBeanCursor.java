/*
 * Writes MainTitleBean objects into the ObjectBox store. put reads every field through the bean's
 * getters, passes them to the native cursor in two calls, and writes the id the store returns back
 * into main_title_id. getId reads that key through the shared id getter. MainTitleBean_ exposes
 * the nested Factory so the store can create one of these cursors for each transaction.
 */
package com.dalrotia.beans.indexbean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MainTitleBeanCursor extends Cursor<MainTitleBean> {
    private static final MainTitleBean_.MainTitleBeanIdGetter ID_GETTER = MainTitleBean_.__ID_GETTER;

    /**
     * Property ids come from MainTitleBean_, so the cursor and the entity description always refer
     * to the same properties.
     */
    private static final int __ID_userAreaId = MainTitleBean_.userAreaId.id;
    private static final int __ID_titleId = MainTitleBean_.titleId.id;
    private static final int __ID_examName = MainTitleBean_.examName.id;
    private static final int __ID_examId = MainTitleBean_.examId.id;
    private static final int __ID_exam_Type = MainTitleBean_.exam_Type.id;
    private static final int __ID_province_ID = MainTitleBean_.province_ID.id;
    private static final int __ID_if_default = MainTitleBean_.if_default.id;


    public MainTitleBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MainTitleBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MainTitleBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MainTitleBean entity) {
        String userAreaId = entity.getUserAreaId();
        // A null string is sent with property id 0 instead of its own id, so no value is written
        // for that property.
        int __id1 = userAreaId != null ? __ID_userAreaId : 0;
        String titleId = entity.getTitleId();
        int __id2 = titleId != null ? __ID_titleId : 0;
        String examName = entity.getExamName();
        int __id3 = examName != null ? __ID_examName : 0;
        String examId = entity.getExamId();
        int __id4 = examId != null ? __ID_examId : 0;
        // The first call opens the record with PUT_FLAG_FIRST and carries the four leading
        // strings; the object id here is 0 because the id is passed only with the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, userAreaId, __id2, titleId, __id3, examName, __id4, examId);

        String exam_Type = entity.getExam_Type();
        int __id5 = exam_Type != null ? __ID_exam_Type : 0;
        String province_ID = entity.getProvince_ID();
        int __id6 = province_ID != null ? __ID_province_ID : 0;
        // The second call passes the remaining two strings and the int if_default, closes the
        // record with PUT_FLAG_COMPLETE and returns the stored id. A bean whose main_title_id was
        // 0 gets a new id; otherwise the existing record with that id is overwritten.
        long __assignedId = collect313311(cursor, entity.main_title_id, PUT_FLAG_COMPLETE,
                __id5, exam_Type, __id6, province_ID, 0, null, 0, null,
                __ID_if_default, entity.getIf_default(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so that a later put of the same bean updates that record instead of
        // inserting a new one.
        entity.main_title_id = __assignedId;
        return __assignedId;
    }



    @Internal
    static final class Factory implements CursorFactory<MainTitleBean> {
        @Override
        public Cursor<MainTitleBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MainTitleBeanCursor(tx, cursor, boxStore);
        }
    }
}
