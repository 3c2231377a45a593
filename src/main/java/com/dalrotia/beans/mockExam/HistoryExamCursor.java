/*
 * Writes HistoryExam objects into the ObjectBox store. The Factory lets the store build a cursor
 * inside a transaction, and getId reads the key through HistoryExam_'s id getter. put copies every
 * non-id field into the native cursor through a chain of collect calls, then takes back the id the
 * store assigned. The static __ID_ fields cache each property id from HistoryExam_, so put does
 * not look them up on every call.
 */
package com.dalrotia.beans.mockExam;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "HistoryExam".
 * Note: this class is for internal use only.
 */
@SuppressWarnings("unused")
public final class HistoryExamCursor extends Cursor<HistoryExam> {

    /**
     * Shared id reader from HistoryExam_; it turns a null primaryKey into 0.
     */
    private final static HistoryExam_.HistoryExamIdGetter ID_GETTER = HistoryExam_.__ID_GETTER;

    /**
     * Property ids 2 through 26 copied from HistoryExam_. put tags each value with one of these,
     * so they must match that model.
     */
    private final static int __ID_needMakeUp = HistoryExam_.needMakeUp.id;
    private final static int __ID_totalPeople = HistoryExam_.totalPeople.id;
    private final static int __ID_title = HistoryExam_.title.id;
    private final static int __ID_score = HistoryExam_.score.id;
    private final static int __ID_rank = HistoryExam_.rank.id;
    private final static int __ID_mockId = HistoryExam_.mockId.id;
    private final static int __ID_mockPaperId = HistoryExam_.mockPaperId.id;
    private final static int __ID_paperId = HistoryExam_.paperId.id;
    private final static int __ID_stage = HistoryExam_.stage.id;
    private final static int __ID_desc = HistoryExam_.desc.id;
    private final static int __ID_end = HistoryExam_.end.id;
    private final static int __ID_begin = HistoryExam_.begin.id;
    private final static int __ID_record_id = HistoryExam_.record_id.id;
    private final static int __ID_cdn_download_url = HistoryExam_.cdn_download_url.id;
    private final static int __ID_viewType = HistoryExam_.viewType.id;
    private final static int __ID_pdf_size = HistoryExam_.pdf_size.id;
    private final static int __ID_mock_explain_url = HistoryExam_.mock_explain_url.id;
    private final static int __ID_difficulty = HistoryExam_.difficulty.id;
    private final static int __ID_progress = HistoryExam_.progress.id;
    private final static int __ID_time_interval = HistoryExam_.time_interval.id;
    private final static int __ID_is_done = HistoryExam_.is_done.id;
    private final static int __ID_position = HistoryExam_.position.id;
    private final static int __ID_mock_type = HistoryExam_.mock_type.id;
    private final static int __ID_is_statis = HistoryExam_.is_statis.id;
    private final static int __ID_mock_category = HistoryExam_.mock_category.id;


    /**
     * Gives the store a new cursor bound to the given transaction and native cursor handle;
     * HistoryExam_.__CURSOR_FACTORY holds the instance the store uses.
     */
    @Internal
    static final class Factory implements CursorFactory<HistoryExam> {
        @Override
        public Cursor<HistoryExam> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new HistoryExamCursor(tx, cursor, boxStoreForEntities);
        }
    }

    // ------------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------------

    public HistoryExamCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        // Passing HistoryExam_.__INSTANCE ties the base cursor to this entity's model of names and
        // properties.
        super(transaction, cursor, HistoryExam_.__INSTANCE, boxStore);
    }

    // ------------------------------------------------------------------------------
    // ID handling
    // ------------------------------------------------------------------------------

    @Override
    public final long getId(HistoryExam entity) {
        // Returns 0 for an entity whose primaryKey is null, meaning it has not been stored yet.
        return ID_GETTER.getId(entity);
    }

    // ------------------------------------------------------------------------------
    // PUT
    // ------------------------------------------------------------------------------

    @Override
    public final long put(HistoryExam entity) {
        // Each string is sent with its property id only when it is non-null. A null passes id 0,
        // which marks the slot unused, so a null field is left out of the record instead of being
        // written as text.
        String title = entity.getTitle();
        int __id5 = title != null ? __ID_title : 0;
        String score = entity.getScore();
        int __id6 = score != null ? __ID_score : 0;
        String rank = entity.getRank();
        int __id7 = rank != null ? __ID_rank : 0;
        String desc = entity.getDesc();
        int __id11 = desc != null ? __ID_desc : 0;
        // First call of the chain, with flag 1. The calls that follow pass 0, and only the final
        // collect004000 passes 2 and returns the id, so the calls must keep this order and end
        // with that one.
        collect400000(cursor, 0, 1,
                __id5, title, __id6, score, __id7, rank, __id11, desc);

        String record_id = entity.getRecord_id();
        int __id14 = record_id != null ? __ID_record_id : 0;
        String cdn_download_url = entity.getCdn_download_url();
        int __id15 = cdn_download_url != null ? __ID_cdn_download_url : 0;
        String pdf_size = entity.getPdf_size();
        int __id17 = pdf_size != null ? __ID_pdf_size : 0;
        String mock_explain_url = entity.getMock_explain_url();
        int __id18 = mock_explain_url != null ? __ID_mock_explain_url : 0;
        collect400000(cursor, 0, 0,
                __id14, record_id, __id15, cdn_download_url, __id17, pdf_size, __id18, mock_explain_url);

        String difficulty = entity.getDifficulty();
        int __id21 = difficulty != null ? __ID_difficulty : 0;
        // Packs difficulty with the three longs totalPeople, end and begin, and the three ints
        // needMakeUp, mockId and mockPaperId. The unused string, byte-array, float and double
        // slots get id 0 with null or 0 values.
        collect313311(cursor, 0, 0,
                __id21, difficulty, 0, null, 0, null, 0, null,
                __ID_totalPeople, entity.getTotalPeople(), __ID_end, entity.getEnd(), __ID_begin, entity.getBegin(),
                __ID_needMakeUp, entity.getNeedMakeUp(), __ID_mockId, entity.getMockId(), __ID_mockPaperId, entity.getMockPaperId(), 0, 0, 0, 0);
        // Same layout without strings: time_interval as the long, plus five int fields. Across the
        // whole chain the writes cover nine strings, four longs and twelve ints, which is all 25
        // non-id properties.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_time_interval, entity.getTime_interval(),
                __ID_paperId, entity.getPaperId(), __ID_stage, entity.getStage(), __ID_viewType, entity.getViewType(),
                __ID_progress, entity.getProgress(), __ID_is_done, entity.getIs_done(), 0, 0, 0, 0);

        // A null key is sent as 0, which asks the store for a new id, while a set key overwrites
        // that record. Example: a new entity has primaryKey null, so key 0 goes in; if the store
        // returns 7, setPrimaryKey(7) runs, and a second put of the same object updates row 7.
        Long primaryKey = entity.getPrimaryKey();
        // The last call carries the remaining four ints with flag 2, which completes the record;
        // its return value is the id under which the row was stored.
        long __assignedId = collect004000(cursor, primaryKey != null ? primaryKey.longValue() : 0, 2,
                __ID_position, entity.getPosition(),
                __ID_mock_type, entity.getMock_type(), __ID_is_statis, entity.getIs_statis(), __ID_mock_category, entity.getMock_category());
        entity.setPrimaryKey(__assignedId);
        return __assignedId;
    }
}
