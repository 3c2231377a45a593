/*
 * Builds one exam from a server record in JSON through Gson and DataRefactorUtil.refactor. It
 * checks how each paper's subrecord, matched by examine_paper_id, sets that subject's status,
 * record id and score, and how the exam-level flags carry over.
 */
package com.dalrotia.utils.evaluate;

import com.dalrotia.beans.evaluate.EstimateResponse;
import com.dalrotia.beans.evaluate.EvaluateExam;
import com.dalrotia.beans.evaluate.Subject;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How a subject's status (no paper / start / continue / report) and the exam's flags come from the server's record. */
public class DataRefactorUtilTest {

    private static EvaluateExam exam(String papers, String subrecords, int isPosition) {
        // The record's subrecord list and the paper list are spliced in raw, so callers pass
        // comma-joined JSON objects. show_report is always 2 and only isPosition varies.
        String json = "{\"examine_id\":\"5\",\"title\":\"测评\",\"show_report\":2,\"isPosition\":" + isPosition
                + ",\"record\":{\"sort\":\"3\",\"score\":\"60\",\"subrecord\":[" + subrecords + "]},\"examinepaper\":[" + papers + "]}";
        return DataRefactorUtil.refactor(Collections.singletonList(new Gson().fromJson(json, EstimateResponse.class))).get(0);
    }

    private static String paper(String examinePaperId, String paperId) {
        return "{\"examine_id\":\"5\",\"examine_paper_id\":\"" + examinePaperId + "\",\"paper_id\":\"" + paperId + "\",\"paper_pattern\":1}";
    }

    @Test
    public void subjectStatusFollowsItsRecordAndANoPaperOverridesIt() {
        // Papers 1 to 3 have paper ids 10, 20 and 30 and go from no subrecord, to a subrecord not
        // done, to a done one. Papers 4 and 5 have paper ids "0" and "abc".
        EvaluateExam exam = exam(paper("1", "10") + "," + paper("2", "20") + "," + paper("3", "30") + "," + paper("4", "0") + "," + paper("5", "abc"),
                "{\"id\":\"r2\",\"examine_paper_id\":\"2\",\"is_done\":0},{\"id\":\"r3\",\"examine_paper_id\":\"3\",\"is_done\":1,\"score\":\"55\"},"
                        + "{\"id\":\"r4\",\"examine_paper_id\":\"4\",\"is_done\":1}", 1);
        List<Subject> subjects = exam.getSubjects();
        assertEquals(2, subjects.get(0).getStatus());
        assertEquals(3, subjects.get(1).getStatus());
        assertEquals(4, subjects.get(2).getStatus());
        assertEquals("r3", subjects.get(2).getRecordId());
        assertEquals("55", subjects.get(2).getSubjectScore());
        // Paper 4 has a done subrecord yet stays at status 1, so a paper id of "0" wins over its
        // record, as the non-numeric "abc" does for paper 5.
        assertEquals(1, subjects.get(3).getStatus());
        assertEquals(1, subjects.get(4).getStatus());
        // isPosition 1 reaches each subject as isExamHavePositionList, and show_report 2 reads as
        // not showing the report.
        assertTrue(subjects.get(0).isExamHavePositionList());
        assertFalse(exam.isShowReport());
    }
}
