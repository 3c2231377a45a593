/*
 * Writes OldExamBeanBox objects into ObjectBox. The property ids are copied from the static
 * handles of OldExamBeanBox_ when the class loads. put spreads the entity's ten String and twelve
 * int fields over four native collect calls, and only the last call carries the object id and
 * returns the id the store assigned. That id is then written back into the entity. The nested
 * Factory is what OldExamBeanBox_ hands out to create a cursor for each transaction and native
 * cursor handle.
 */
package com.dalrotia.beans.oldexambean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class OldExamBeanBoxCursor extends Cursor<OldExamBeanBox> {
    /**
     * This is the same getter instance that OldExamBeanBox_ returns, so getId here follows the
     * same rule of mapping null to 0.
     */
    private final static OldExamBeanBox_.OldExamBeanBoxIdGetter ID_GETTER = OldExamBeanBox_.__ID_GETTER;

    /**
     * Each id is read once at class load, so put passes plain ints. Changing an id in
     * OldExamBeanBox_ changes where that field is stored.
     */
    private final static int __ID_progress = OldExamBeanBox_.progress.id;
    private final static int __ID_viewType = OldExamBeanBox_.viewType.id;
    private final static int __ID_examType = OldExamBeanBox_.examType.id;
    private final static int __ID_deleteOrAdd = OldExamBeanBox_.deleteOrAdd.id;
    private final static int __ID_score = OldExamBeanBox_.score.id;
    private final static int __ID_paper_id = OldExamBeanBox_.paper_id.id;
    private final static int __ID_name = OldExamBeanBox_.name.id;
    private final static int __ID_download_url = OldExamBeanBox_.download_url.id;
    private final static int __ID_pdf_size = OldExamBeanBox_.pdf_size.id;
    private final static int __ID_content = OldExamBeanBox_.content.id;
    private final static int __ID_show_status = OldExamBeanBox_.show_status.id;
    private final static int __ID_app_name = OldExamBeanBox_.app_name.id;
    private final static int __ID_last_question_id = OldExamBeanBox_.last_question_id.id;
    private final static int __ID_difficulty = OldExamBeanBox_.difficulty.id;
    private final static int __ID_viewTypeLocal = OldExamBeanBox_.viewTypeLocal.id;
    private final static int __ID_record_id = OldExamBeanBox_.record_id.id;
    private final static int __ID_mockId = OldExamBeanBox_.mockId.id;
    private final static int __ID_position = OldExamBeanBox_.position.id;
    private final static int __ID_mock_type = OldExamBeanBox_.mock_type.id;
    private final static int __ID_paper_pattern = OldExamBeanBox_.paper_pattern.id;
    private final static int __ID_mockSubjectId = OldExamBeanBox_.mockSubjectId.id;
    private final static int __ID_record_sub_id = OldExamBeanBox_.record_sub_id.id;

    public OldExamBeanBoxCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing OldExamBeanBox_.__INSTANCE gives the base Cursor the entity metadata that
        // matches the property ids below.
        super(tx, cursor, OldExamBeanBox_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OldExamBeanBox entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OldExamBeanBox entity) {
        String score = entity.getScore();
        // A property id of 0 marks an unused slot. A null String is therefore left out of the
        // write instead of being stored; for example, a null score gives __id5 = 0.
        int __id5 = score != null ? __ID_score : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String download_url = entity.getDownload_url();
        int __id9 = download_url != null ? __ID_download_url : 0;
        String pdf_size = entity.getPdf_size();
        int __id10 = pdf_size != null ? __ID_pdf_size : 0;

        // This is the first call, with flag 1 and key 0, and it carries four strings: score, name,
        // download_url and pdf_size.
        collect400000(cursor, 0, 1,
                __id5, score, __id7, name,
                __id9, download_url, __id10, pdf_size);

        String content = entity.getContent();
        int __id11 = content != null ? __ID_content : 0;
        String app_name = entity.getApp_name();
        int __id13 = app_name != null ? __ID_app_name : 0;
        String difficulty = entity.getDifficulty();
        int __id15 = difficulty != null ? __ID_difficulty : 0;
        String record_id = entity.getRecord_id();
        int __id16 = record_id != null ? __ID_record_id : 0;

        // This middle call uses flag 0 and carries the next four strings: content, app_name,
        // difficulty and record_id.
        collect400000(cursor, 0, 0,
                __id11, content, __id13, app_name,
                __id15, difficulty, __id16, record_id);

        String mockSubjectId = entity.getMockSubjectId();
        int __id22 = mockSubjectId != null ? __ID_mockSubjectId : 0;
        String record_sub_id = entity.getRecord_sub_id();
        int __id23 = record_sub_id != null ? __ID_record_sub_id : 0;

        // This call carries the last two strings, then an unused third string slot and an unused
        // byte-array slot, then six int fields in the numeric slots. The float and double slots
        // are unused. The int fields have no null check because primitives always have a value.
        collect313311(cursor, 0, 0,
                __id22, mockSubjectId, __id23, record_sub_id,
                0, null, 0, null,
                __ID_progress, entity.getProgress(),
                __ID_viewType, entity.getViewType(),
                __ID_examType, entity.getExamType(),
                __ID_deleteOrAdd, entity.getDeleteOrAdd(),
                __ID_paper_id, entity.getPaper_id(),
                __ID_show_status, entity.getShow_status(),
                0, 0.0F, 0, 0.0);

        // The id is read only here because only the final call carries the key.
        Long id = entity.getId();

        // The final call uses flag 2 to close the put and passes the entity's id as the key, or 0
        // when it is null. Its return value is the stored id, so an entity with id 42 stays at 42,
        // while one with a null id gets a newly assigned id.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 2,
                0, null, 0, null,
                0, null, 0, null,
                __ID_last_question_id, entity.getLast_question_id(),
                __ID_viewTypeLocal, entity.getViewTypeLocal(),
                __ID_mockId, entity.getMockId(),
                __ID_position, entity.getPosition(),
                __ID_mock_type, entity.getMock_type(),
                __ID_paper_pattern, entity.getPaper_pattern(),
                0, 0.0F, 0, 0.0);

        // Writing the assigned id back means a second put of the same object updates the stored
        // record instead of adding another one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<OldExamBeanBox> {
        @Override
        public Cursor<OldExamBeanBox> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a new cursor bound to the given transaction and native cursor
            // handle.
            return new OldExamBeanBoxCursor(tx, cursor, boxStore);
        }
    }
}
