/*
 * Holds the state of the current practice or exam session in one process-wide instance, which
 * screens read and write through getters and setters. It also holds a pool of practice records
 * whose submission failed. The nested holder class creates the instance lazily on the first
 * getInstance call. After that every caller shares the same fields, so a value set by one screen
 * stays until something overwrites it. Failed records enter and leave the pool in batches, keyed
 * by upload time.
 */
package com.dalrotia.learningpackage.manager;

import com.dalrotia.learningpackage.beans.NwnDoBookArgument;
import com.dalrotia.learningpackage.beans.practice.NwnSaveRecordBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缓存的一些参数(包括考试、做题模式等)
 */

public class NwnPracticeManager {

    /**
     * Fields not yet set keep Java defaults, so reading before any setter gives null for the
     * strings and 0 for the ints.
     */
    private String recordId;
    private int practiceType;//练习的模式
    private int origin;    //练习模式来源
    private String paperId;     //paper_id
    private int mockPaperId; //模考序列的paper_id
    private int examType;   //考试类型
    private String fromWhere;//初次打开行测客观题的入口类型

    private int totalCount;  //总的题目数量
    public ArrayList<String> countPool=new ArrayList<>();

    //提交失败的做题记录，以上传时间为键
    public HashMap<Long, NwnSaveRecordBean> submitFailedPool=new HashMap<>();
    //放入提交失败队列中
    public void addToFailedPool(ArrayList<NwnSaveRecordBean> doQuestionBeans){
        // Each record is stored under its upload time, and a later record with the same time
        // replaces the earlier one. For example, two records that both have upload time 1000 leave
        // only the second in the pool.
        for (NwnSaveRecordBean nwnSaveRecordBean : doQuestionBeans) {
            submitFailedPool.put(nwnSaveRecordBean.getUpload_time(),nwnSaveRecordBean);
        }
    }
    //从提交失败队列中移除
    public void removeFromFailedPool(ArrayList<NwnSaveRecordBean> doQuestionBeans){
        for (NwnSaveRecordBean nwnSaveRecordBean : doQuestionBeans) {
            // Removal goes by upload time alone. It drops whatever record is stored under that
            // time, even if that is a different object from the one passed in. Times with no entry
            // are skipped.
            if (submitFailedPool.containsKey(nwnSaveRecordBean.getUpload_time())) {
                submitFailedPool.remove(nwnSaveRecordBean.getUpload_time());
            }
        }
    }

    /**
     * 主观题答题卡界面里外层模拟考试界面的"测评 + 标题"
     */
    private String titleForXingCeEvaluateAnswerCard;

    /**
     * 判断是否可重做标志
     */
    private int nwn_redo_paper_enable;
    /**
     * 题目所属试卷名
     */
    private String nwn_paper_title;

    /**
     * 基础练习模块是模拟考试的参数, recordId -> examineId
     */
    private String examineId;
    private NwnDoBookArgument doBookArgument;

    /**
     * Initialization-on-demand holder: the JVM initializes this class, and builds practiceManager,
     * only when getInstance first touches it. Class initialization runs once even with concurrent
     * callers.
     */
    private static class PracticeManagerHolder{
        private static final NwnPracticeManager practiceManager = new NwnPracticeManager();
    }

    /**
     * Private, so getInstance is the only way to reach the shared instance.
     */
    private NwnPracticeManager() {
    }

    public static NwnPracticeManager getInstance() {
        return PracticeManagerHolder.practiceManager;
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

    public int getMockPaperId() {
        return mockPaperId;
    }

    public void setMockPaperId(int mockPaperId) {
        this.mockPaperId = mockPaperId;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public NwnDoBookArgument getDoBookArgument() {
        return doBookArgument;
    }

    public void setDoBookArgument(NwnDoBookArgument doBookArgument) {
        this.doBookArgument = doBookArgument;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    private String examinePaperId;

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
}
