/*
 * Holds the current practice session's state in one process-wide instance: paper, mock, record and
 * examine ids, practice type, origin, counts, titles, and pools of records that failed to submit.
 * The instance is created when getInstance first touches the nested holder class, which the JVM
 * initializes once. The private constructor stops other code from creating more instances. Values
 * are plain fields behind getters and setters, so whatever a caller sets stays until something
 * overwrites it.
 */
package com.dalrotia.practice.manager;

import com.dalrotia.practice.bean.SaveRecordBean;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeManager {
    private int totalCount;
    private int practiceType;
    private int origin;
    private String paperId;
    private String mockSubjectId;
    private String recordId;
    private String fromWhere;
    private String examinePaperId;
    private String examineId;
    private String titleForXingCeEvaluateAnswerCard;

    private int nwn_redo_paper_enable;

    /**
     * No method here reads or writes this list; callers work on it directly.
     */
    public  ArrayList<String> countPool = new ArrayList<>();

    /**
     * Holds failed uploads keyed by upload time. Records that share an upload time collide, and
     * the later one replaces the earlier.
     */
    public HashMap<Long, SaveRecordBean> submitFailedPool = new HashMap<>();

    /**
     * Adds every failed record; an empty list leaves the pool unchanged.
     */
    public void addToFailedPool(ArrayList<SaveRecordBean> submitFailedRecords) {
        for (SaveRecordBean failedRecord : submitFailedRecords) {
            submitFailedPool.put(failedRecord.getUpload_time(), failedRecord);
        }
    }

    /**
     * Removes entries whose upload time matches a successful record. Times not in the pool are
     * skipped, so passing records that were already cleared changes nothing.
     */
    public void removeFromFailedPool(ArrayList<SaveRecordBean> submitSuccessRecords) {
        for (SaveRecordBean successRecord : submitSuccessRecords) {
            if (submitFailedPool.containsKey(successRecord.getUpload_time())) {
                submitFailedPool.remove(successRecord.getUpload_time());
            }
        }
    }

    public static PracticeManager getInstance() {
        return PracticeManagerHolder.practiceManager;
    }

    /**
     * With the holder idiom, the instance is built on the first getInstance call, not when
     * PracticeManager itself is loaded.
     */
    private static class PracticeManagerHolder {
        private static final PracticeManager practiceManager = new PracticeManager();
    }


    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    private   String mockId;


    public String getMockSubjectId() {
        return mockSubjectId;
    }

    public void setMockSubjectId(String mockSubjectId) {
        this.mockSubjectId = mockSubjectId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getExaminePaperId() {
        return examinePaperId;
    }

    public void setExaminePaperId(String examinePaperId) {
        this.examinePaperId = examinePaperId;
    }

    public String getExamineId() {
        return examineId;
    }

    public void setExamineId(String examineId) {
        this.examineId = examineId;
    }

    public String getTitleForXingCeEvaluateAnswerCard() {
        return titleForXingCeEvaluateAnswerCard;
    }

    public void setTitleForXingCeEvaluateAnswerCard(String titleForXingCeEvaluateAnswerCard) {
        this.titleForXingCeEvaluateAnswerCard = titleForXingCeEvaluateAnswerCard;
    }

    public int getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(int examPaperId) {
        this.examPaperId = examPaperId;
    }

    private int examPaperId;

    public String getRecordSubId() {
        return recordSubId;
    }

    public void setRecordSubId(String recordSubId) {
        this.recordSubId = recordSubId;
    }

    private String recordSubId ;

    public int getNwn_redo_paper_enable() {
        return nwn_redo_paper_enable;
    }

    public void setNwn_redo_paper_enable(int nwn_redo_paper_enable) {
        this.nwn_redo_paper_enable = nwn_redo_paper_enable;
    }

    public String getNwn_paper_title() {
        return nwn_paper_title;
    }

    public void setNwn_paper_title(String nwn_paper_title) {
        this.nwn_paper_title = nwn_paper_title;
    }

    private String nwn_paper_title;



    /**
     * Like countPool, this list is used only by callers.
     */
    public ArrayList<String> zhuGuanCountPool = new ArrayList<>();



    /**
     * Private, so the holder's instance is the only one.
     */
    private PracticeManager() {
    }
}
