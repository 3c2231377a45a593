/*
 * Writes MockBean objects into ObjectBox. Factory builds this cursor for a transaction, and put
 * spreads the entity's 24 non-id properties over five native collect calls, since each call offers
 * a fixed number of string and numeric slots. The property ids used are read once from MockBean_,
 * and getId delegates to MockBean_'s id getter, which maps a null id to 0. Only the final call
 * carries the entity id and returns the row id, which is then written back to the entity.
 */
package com.dalrotia.beans.datareportlist;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB transactions on "MockBean". Do not instantiate directly, use {@link Box#getCursor()} instead.
 */
public final class MockBeanCursor extends Cursor<MockBean> {
    private final static MockBean_.MockBeanIdGetter ID_GETTER = MockBean_.__ID_GETTER;

    /**
     * Property ids are copied from MockBean_ once at class load, so put passes the ids defined
     * there.
     */
    private final static int __ID_begin = MockBean_.begin.id;
    private final static int __ID_below_num = MockBean_.below_num.id;
    private final static int __ID_commonsense_score = MockBean_.commonsense_score.id;
    private final static int __ID_dataanalysis_score = MockBean_.dataanalysis_score.id;
    private final static int __ID_difficulty = MockBean_.difficulty.id;
    private final static int __ID_end = MockBean_.end.id;
    private final static int __ID_lalognosis_score = MockBean_.lalognosis_score.id;
    private final static int __ID_logic_score = MockBean_.logic_score.id;
    private final static int __ID_mock_id = MockBean_.mock_id.id;
    private final static int __ID_mock_use_id = MockBean_.mock_use_id.id;
    private final static int __ID_mock_subject_id = MockBean_.mock_subject_id.id;
    private final static int __ID_num = MockBean_.num.id;
    private final static int __ID_numrelation_score = MockBean_.numrelation_score.id;
    private final static int __ID_paper_id = MockBean_.paper_id.id;
    private final static int __ID_defeat = MockBean_.defeat.id;
    private static final int __ID_stage = MockBean_.stage.id;
    private final static int __ID_status = MockBean_.status.id;
    private final static int __ID_title = MockBean_.title.id;
    private final static int __ID_frequency = MockBean_.frequency.id;
    private final static int __ID_duration = MockBean_.duration.id;
    private final static int __ID_origin = MockBean_.origin.id;
    private final static int __ID_recordId = MockBean_.recordId.id;
    private final static int __ID_score = MockBean_.score.id;
    private final static int __ID_notice = MockBean_.notice.id;

    public MockBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MockBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MockBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MockBean entity) {
        String commonsense_score = entity.getCommonsense_score();
        // A null string is passed with property id 0 instead of its own id; the same pattern
        // repeats for every string below.
        int __id4 = commonsense_score != null ? __ID_commonsense_score : 0;
        String dataanalysis_score = entity.getDataanalysis_score();
        int __id5 = dataanalysis_score != null ? __ID_dataanalysis_score : 0;
        String difficulty = entity.getDifficulty();
        int __id6 = difficulty != null ? __ID_difficulty : 0;
        String lalognosis_score = entity.getLalognosis_score();
        int __id7 = lalognosis_score != null ? __ID_lalognosis_score : 0;
        // First of the five calls: it passes 1 as its flag argument, the middle three pass 0 and
        // the last passes 2, and only the last passes the entity id.
        collect400000(cursor, 0, 1, __id4, commonsense_score, __id5, dataanalysis_score, __id6, difficulty, __id7, lalognosis_score);
        String logic_score = entity.getLogic_score();
        int __id10 = logic_score != null ? __ID_logic_score : 0;
        String mock_subject_id = entity.getMock_subject_id();
        int __id11 = mock_subject_id != null ? __ID_mock_subject_id : 0;
        String numrelation_score = entity.getNumrelation_score();
        int __id12 = numrelation_score != null ? __ID_numrelation_score : 0;
        String defeat = entity.getDefeat();
        int __id13 = defeat != null ? __ID_defeat : 0;
        // Second batch of four strings.
        collect400000(cursor, 0, 0, __id10, logic_score, __id11, mock_subject_id, __id12, numrelation_score, __id13, defeat);
        String title = entity.getTitle();
        int __id18 = title != null ? __ID_title : 0;
        String frequency = entity.getFrequency();
        int __id19 = frequency != null ? __ID_frequency : 0;
        String recordId = entity.getRecordId();
        int __id21 = recordId != null ? __ID_recordId : 0;
        String score = entity.getScore();
        int __id22 = score != null ? __ID_score : 0;
        // Third batch: the remaining four strings apart from notice, which goes into the next
        // call.
        collect400000(cursor, 0, 0, __id18, title, __id19, frequency, __id21, recordId, __id22, score);
        String notice = entity.getNotice();
        int __id23 = notice != null ? __ID_notice : 0;
        // notice fills the only used string slot; the numeric slots take begin, end and duration
        // plus below_num, mock_id and mock_use_id, and the rest are zero.
        collect313311(cursor, 0, 0, __id23, notice, 0, null, 0, null, 0, null, __ID_begin, entity.getBegin(), __ID_end, entity.getEnd(), __ID_duration, entity.getDuration(), __ID_below_num, entity.getBelow_num(), __ID_mock_id, entity.getMock_id(), __ID_mock_use_id, entity.getMock_use_id(), 0, 0, 0, 0);
        Long id = entity.getId();
        // Last call: a null id is passed as 0, num, paper_id, stage, status and origin fill the
        // numeric slots, and the returned value is the entity's row id.
        long rowId = collect313311(cursor, id != null ? id : 0, 2, 0, null, 0, null, 0, null, 0, null, __ID_num, entity.getNum(), __ID_paper_id, entity.getPaper_id(), __ID_stage, entity.getStage(), __ID_status, entity.getStatus(), __ID_origin, entity.getOrigin(), 0, 0, 0, 0, 0, 0);
        // Written back so the entity now carries its stored id and a later put of it targets the
        // same row.
        entity.setId(rowId);

        return rowId;
    }

    @Internal
    static final class Factory implements CursorFactory<MockBean> {
        @Override
        public Cursor<MockBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MockBeanCursor(tx, cursor, boxStore);
        }
    }
}
