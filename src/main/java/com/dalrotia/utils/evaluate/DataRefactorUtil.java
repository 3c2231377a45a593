/*
 * Converts evaluation responses into EvaluateExam objects for the evaluation page, one exam per
 * response, each holding one Subject per exam paper. The list overload maps each response through
 * the single-response overload, in order. For each paper, the subject's status starts at 2 and is
 * overwritten by a matching sub-record's done flag. It is then forced to 1 when the paper id does
 * not parse to a positive integer, so that last check overrides any record.
 */
package com.dalrotia.utils.evaluate;

import com.dalrotia.beans.evaluate.EstimateResponse;
import com.dalrotia.beans.evaluate.EvaluateExam;
import com.dalrotia.beans.evaluate.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评页面数据结构重组
 */

public class DataRefactorUtil {

    /**
     * The result keeps the input order, and an empty input list gives an empty result.
     */
    public static ArrayList<EvaluateExam> refactor(List<EstimateResponse> data) {
        ArrayList<EvaluateExam> eveluateExams = new ArrayList<>();
        for (EstimateResponse response : data) {
            EvaluateExam evaluateExam = refactor(response);
            eveluateExams.add(evaluateExam);
        }
        return eveluateExams;
    }


    /**
     * Copies exam-level fields straight across and turns the integer flags show_report, isPosition
     * and has_explain into booleans that are true only for the value 1, so 0 or 2 both give false.
     */
    public static EvaluateExam refactor(EstimateResponse estimateResponse) {
        EvaluateExam evaluateExam = new EvaluateExam();
        evaluateExam.setExamineId(estimateResponse.getExamine_id());
        evaluateExam.setName(estimateResponse.getTitle());
        evaluateExam.setDesc(estimateResponse.getNote());
        evaluateExam.setShowReport(estimateResponse.getShow_report() == 1);
        evaluateExam.setAverage(estimateResponse.getAvg());
        evaluateExam.setMax(estimateResponse.getMax());
        evaluateExam.setDefeat(estimateResponse.getDefeat());
        // Rank and scored points come from the response's record, while the total score comes from
        // the response itself.
        evaluateExam.setRank(estimateResponse.getRecord().getSort());
        evaluateExam.setScore(estimateResponse.getRecord().getScore());
        evaluateExam.setTotalScore(estimateResponse.getScore());

        // Stays empty when the response has no paper list, so the exam is always given a non-null
        // subject list.
        ArrayList<Subject> subjects = new ArrayList<>();
        ArrayList<EstimateResponse.ExaminPaper> examinepapers = estimateResponse.getExaminepaper();
        if (examinepapers != null) {
            for (EstimateResponse.ExaminPaper examinepaper : examinepapers) {
                Subject subject = new Subject();
                subject.setSubjectId(examinepaper.getSubject_id());
                subject.setName(examinepaper.getTitle());
                // Status used when no sub-record matches this paper.
                subject.setStatus(2);
                // Sub-records are matched to the paper by examine_paper_id, and every one is
                // scanned, so if several match, the last one's status, record id and score are
                // kept.
                ArrayList<EstimateResponse.SubRecord> subRecords = estimateResponse.getRecord().getSubrecord();
                if (subRecords != null) {
                    for (EstimateResponse.SubRecord subRecord : subRecords) {
                        if (subRecord.getExamine_paper_id().equals(examinepaper.getExamine_paper_id())) {
                            // A done flag other than 0 or 1 leaves the status as it was but still
                            // copies the record id and score.
                            if (subRecord.getIs_done() == 0) {
                                // 未做过
                                subject.setStatus(3);
                            } else if (subRecord.getIs_done() == 1) {
                                // 已做过
                                subject.setStatus(4);
                            }
                            subject.setRecordId(subRecord.getId());
                            subject.setSubjectScore(subRecord.getScore());
                        }
                    }
                }
                // Stays -1 when parsing fails: a null, empty or non-numeric id makes parseInt
                // throw, and the exception is ignored. For example "0", "abc" and "" all end with
                // status 1, whatever the sub-records said.
                int paperId = -1;
                try {
                    paperId = Integer.parseInt(examinepaper.getPaper_id());
                } catch (Exception e) {

                }
                if (paperId <= 0) {
                    // 无试卷
                    subject.setStatus(1);
                }
                subject.setSubjectTotalScore(examinepaper.getScore());
                // The raw string id is stored even when it failed to parse.
                subject.setPaperId(examinepaper.getPaper_id());
                subject.setExamine_id(examinepaper.getExamine_id());
                subject.setExamine_paper_id(examinepaper.getExamine_paper_id());
                // Each subject also carries copies of the exam's title and position flag.
                subject.setExaminName(estimateResponse.getTitle());
                subject.setExamHavePositionList(estimateResponse.getIsPosition() == 1);
                subject.setPaper_pattern(examinepaper.getPaper_pattern());
                subjects.add(subject);
            }
        }
        evaluateExam.setSubjects(subjects);
        evaluateExam.setAreaInfo(estimateResponse.getExaminfo());
        evaluateExam.setHavePositionList(estimateResponse.getIsPosition() == 1);
        evaluateExam.setDepartment(estimateResponse.getDepartment());
        evaluateExam.setPosition(estimateResponse.getPosition());
        evaluateExam.setHasExplain(estimateResponse.getHas_explain() == 1);
        evaluateExam.setExplainUrl(estimateResponse.getExplain_url());
        return evaluateExam;
    }
}
