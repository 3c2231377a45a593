/*
 * Writes OldExamListItemBean objects into an ObjectBox store. put reads each field through the
 * entity's getters and streams the values to the native cursor in four collect calls, from the one
 * flagged first to the one flagged complete, which together carry all 22 non-id properties. The
 * last call returns the stored id, and put writes it back into the entity. Property ids and the id
 * getter come from OldExamListItemBean_, whose cursor factory builds instances of this cursor.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for persisting {@link OldExamListItemBean} instances.
 */
public final class OldExamListItemBeanCursor extends Cursor<OldExamListItemBean> {
    /**
     * Shared with OldExamListItemBean_. It turns a null entity id into 0, so getId always yields a
     * plain long.
     */
    private static final OldExamListItemBean_.OldExamListItemBeanIdGetter ID_GETTER =
            OldExamListItemBean_.__ID_GETTER;

    /**
     * Cached schema property ids read from the Property definitions, e.g. progress is 8 and score
     * is 5. put tags each value with one of these, so they always match the ids declared in
     * OldExamListItemBean_.
     */
    private final static int __ID_progress = OldExamListItemBean_.progress.id;
    private final static int __ID_viewType = OldExamListItemBean_.viewType.id;
    private final static int __ID_examType = OldExamListItemBean_.examType.id;
    private final static int __ID_deleteOrAdd = OldExamListItemBean_.deleteOrAdd.id;
    private final static int __ID_score = OldExamListItemBean_.score.id;
    private final static int __ID_paper_id = OldExamListItemBean_.paper_id.id;
    private final static int __ID_name = OldExamListItemBean_.name.id;
    private final static int __ID_download_url = OldExamListItemBean_.download_url.id;
    private final static int __ID_pdf_size = OldExamListItemBean_.pdf_size.id;
    private final static int __ID_content = OldExamListItemBean_.content.id;
    private final static int __ID_show_status = OldExamListItemBean_.show_status.id;
    private final static int __ID_app_name = OldExamListItemBean_.app_name.id;
    private final static int __ID_last_question_id = OldExamListItemBean_.last_question_id.id;
    private final static int __ID_difficulty = OldExamListItemBean_.difficulty.id;
    private final static int __ID_viewTypeLocal = OldExamListItemBean_.viewTypeLocal.id;
    private final static int __ID_record_id = OldExamListItemBean_.record_id.id;
    private final static int __ID_mockId = OldExamListItemBean_.mockId.id;
    private final static int __ID_position = OldExamListItemBean_.position.id;
    private final static int __ID_mock_type = OldExamListItemBean_.mock_type.id;
    private final static int __ID_paper_pattern = OldExamListItemBean_.paper_pattern.id;
    private final static int __ID_mockSubjectId = OldExamListItemBean_.mockSubjectId.id;
    private final static int __ID_record_sub_id = OldExamListItemBean_.record_sub_id.id;

    public OldExamListItemBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OldExamListItemBean_.__INSTANCE, boxStore);
    }

    /**
     * Reports 0 for an entity whose id is still null, via the shared getter.
     */
    @Override
    public final long getId(OldExamListItemBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(OldExamListItemBean entity) {
        // A null string is sent with property id 0 instead of its real id, so that slot is skipped
        // and the property is not written.
        String score = entity.getScore();
        int __id5 = score != null ? __ID_score : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String download_url = entity.getDownload_url();
        int __id8 = download_url != null ? __ID_download_url : 0;
        String pdf_size = entity.getPdf_size();
        int __id9 = pdf_size != null ? __ID_pdf_size : 0;
        // First batch of four strings, flagged PUT_FLAG_FIRST to start a new put. Its id argument
        // is 0 because only the completing call needs the id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id5, score, __id7, name, __id8, download_url, __id9, pdf_size);
        String content = entity.getContent();
        int __id10 = content != null ? __ID_content : 0;
        String app_name = entity.getApp_name();
        int __id12 = app_name != null ? __ID_app_name : 0;
        String difficulty = entity.getDifficulty();
        int __id14 = difficulty != null ? __ID_difficulty : 0;
        String record_id = entity.getRecord_id();
        int __id16 = record_id != null ? __ID_record_id : 0;
        // Second batch of four strings, with no flags because it continues the same put.
        collect400000(cursor, 0, 0, __id10, content, __id12, app_name, __id14, difficulty, __id16, record_id);
        String mockSubjectId = entity.getMockSubjectId();
        int __id21 = mockSubjectId != null ? __ID_mockSubjectId : 0;
        String record_sub_id = entity.getRecord_sub_id();
        int __id22 = record_sub_id != null ? __ID_record_sub_id : 0;
        // Third batch: the last two strings, then two unused string slots and one unused byte slot
        // (id 0, null). Six numeric getters follow, and the float and double slots are left empty
        // as id 0 with zero values.
        collect313311(cursor, 0, 0, __id21, mockSubjectId,__id22,record_sub_id, 0, null, 0, null,
                __ID_progress, entity.getProgress(), __ID_viewType, entity.getViewType(),
                __ID_examType, entity.getExamType(), __ID_deleteOrAdd, entity.getDeleteOrAdd(),
                __ID_paper_id, entity.getPaper_id(), __ID_show_status, entity.getShow_status(), 0,
                0, 0, 0.0);
        // A null id is sent as 0, which ObjectBox treats as a new object that needs a freshly
        // assigned id.
        Long id = entity.getId();
        // Final batch with the remaining six numeric properties and PUT_FLAG_COMPLETE, which ends
        // the put and returns the id the object was stored under. The four collect calls must run
        // in this order, from first to complete.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                __ID_last_question_id, entity.getLast_question_id(), __ID_viewTypeLocal, entity.getViewTypeLocal(),
                __ID_mockId, entity.getMockId(), __ID_position, entity.getPosition(), __ID_mock_type, entity.getMock_type(),
                __ID_paper_pattern, entity.getPaper_pattern(), 0, 0, 0, 0.0);
        // Writing the id back lets a later put of the same object update the stored row instead of
        // inserting another one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Exposed to ObjectBox through OldExamListItemBean_.__CURSOR_FACTORY. Each call wraps a native
     * cursor handle in a new cursor bound to the given transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<OldExamListItemBean> {
        @Override
        public Cursor<OldExamListItemBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OldExamListItemBeanCursor(tx, cursor, boxStore);
        }
    }
}
