/*
 * Writes ConcernOldExamBox objects into an ObjectBox store inside a transaction. The static ints
 * cache each property's id from the ConcernOldExamBox_ model, and put() feeds the entity's values
 * to the native cursor in a sequence of collect calls. The first call is opened with flag 1, and
 * the last is closed with flag 2 and the entity's id. The id returned by that final call is
 * written back into the entity, so a new object, whose null id is sent as 0, learns its assigned
 * id after put. The nested Factory lets the store build this cursor for a given transaction and
 * native handle.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ConcernOldExamBox".
 */
public final class ConcernOldExamBoxCursor extends Cursor<ConcernOldExamBox> {
    /**
     * getId delegates to this model-supplied getter rather than reading the entity field itself.
     */
    private final static ConcernOldExamBox_.ConcernOldExamBoxIdGetter ID_GETTER = ConcernOldExamBox_.__ID_GETTER;

    /**
     * Each property id is read from the ConcernOldExamBox_ model once at class load; put pairs
     * every value with its id so the store knows which property it fills.
     */
    private final static int __ID_progress = ConcernOldExamBox_.progress.id;
    private final static int __ID_viewType = ConcernOldExamBox_.viewType.id;
    private final static int __ID_examType = ConcernOldExamBox_.examType.id;
    private final static int __ID_deleteOrAdd = ConcernOldExamBox_.deleteOrAdd.id;
    private final static int __ID_score = ConcernOldExamBox_.score.id;
    private final static int __ID_paper_id = ConcernOldExamBox_.paper_id.id;
    private final static int __ID_name = ConcernOldExamBox_.name.id;
    private final static int __ID_download_url = ConcernOldExamBox_.download_url.id;
    private final static int __ID_pdf_size = ConcernOldExamBox_.pdf_size.id;
    private final static int __ID_content = ConcernOldExamBox_.content.id;
    private final static int __ID_show_status = ConcernOldExamBox_.show_status.id;
    private final static int __ID_app_name = ConcernOldExamBox_.app_name.id;
    private final static int __ID_last_question_id = ConcernOldExamBox_.last_question_id.id;
    private final static int __ID_difficulty = ConcernOldExamBox_.difficulty.id;
    private final static int __ID_viewTypeLocal = ConcernOldExamBox_.viewTypeLocal.id;
    private final static int __ID_record_id = ConcernOldExamBox_.record_id.id;
    private final static int __ID_mockId = ConcernOldExamBox_.mockId.id;
    private final static int __ID_position = ConcernOldExamBox_.position.id;
    private final static int __ID_mock_type = ConcernOldExamBox_.mock_type.id;
    private final static int __ID_paper_pattern = ConcernOldExamBox_.paper_pattern.id;
    private final static int __ID_mockSubjectId = ConcernOldExamBox_.mockSubjectId.id;
    private final static int __ID_record_sub_id = ConcernOldExamBox_.record_sub_id.id;

    /**
     * Ties the native cursor handle and transaction to this entity's model,
     * ConcernOldExamBox_.__INSTANCE.
     */
    public ConcernOldExamBoxCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConcernOldExamBox_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConcernOldExamBox entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ConcernOldExamBox entity) {
        String score = entity.getScore();
        // A null string is sent with property id 0 instead of its real id, which makes the collect
        // call skip that slot, so the property is left unset rather than written.
        int __id5 = score != null ? __ID_score : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String download_url = entity.getDownload_url();
        int __id8 = download_url != null ? __ID_download_url : 0;
        String pdf_size = entity.getPdf_size();
        int __id9 = pdf_size != null ? __ID_pdf_size : 0;
        // first collect call of this put
        collect400000(cursor, 0, 1,
                __id5, score, __id7, name, __id8, download_url, __id9, pdf_size);

        String content = entity.getContent();
        int __id10 = content != null ? __ID_content : 0;
        String app_name = entity.getApp_name();
        int __id12 = app_name != null ? __ID_app_name : 0;
        String difficulty = entity.getDifficulty();
        int __id14 = difficulty != null ? __ID_difficulty : 0;
        String record_id = entity.getRecord_id();
        int __id16 = record_id != null ? __ID_record_id : 0;

        // Flag 0 marks a middle call that only adds values to the record opened by the flag-1 call
        // above; the order of first, middle and last calls must hold.
        collect400000(cursor, 0, 0,
                __id10, content, __id12, app_name, __id14, difficulty, __id16, record_id);
        String mockSubjectId = entity.getMockSubjectId();
        int __id21 = mockSubjectId != null ? __ID_mockSubjectId : 0;
        String record_sub_id = entity.getRecord_sub_id();
        int __id22 = record_sub_id != null ? __ID_record_sub_id : 0;

        // Only two string slots carry data here; the other string or array slots and the trailing
        // zero slots pass id 0 with null or 0 and so write nothing.
        collect313311(cursor, 0, 0, __id21, mockSubjectId, __id22, record_sub_id, 0, null, 0, null,
                __ID_progress, entity.getProgress(), __ID_viewType, entity.getViewType(),
                __ID_examType, entity.getExamType(), __ID_deleteOrAdd, entity.getDeleteOrAdd(),
                __ID_paper_id, entity.getPaper_id(), __ID_show_status, entity.getShow_status(),
                0, 0, 0, 0);

        // A null id is sent as 0, which ObjectBox treats as a new object to assign a fresh id to.
        Long id = entity.getId();
        // last collect call of this put, returns the assigned id
        long __assignedId = collect313311(cursor, id != null ? id : 0, 2, 0, null, 0, null, 0, null, 0, null,
                __ID_last_question_id, entity.getLast_question_id(), __ID_viewTypeLocal, entity.getViewTypeLocal(),
                __ID_mockId, entity.getMockId(), __ID_position, entity.getPosition(),
                __ID_mock_type, entity.getMock_type(), __ID_paper_pattern, entity.getPaper_pattern(),
                0, 0, 0, 0);
        // Writing the id back means a later put of the same object updates its stored record
        // instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ConcernOldExamBox> {
        @Override
        public Cursor<ConcernOldExamBox> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConcernOldExamBoxCursor(tx, cursor, boxStore);
        }
    }
}
