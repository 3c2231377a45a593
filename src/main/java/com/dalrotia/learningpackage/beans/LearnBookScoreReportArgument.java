/*
 * Serializable holder for score-report navigation, field for field the same as
 * BookScoreReportArgument. It can travel as an Intent or Bundle extra only if NwnDoBookArgument is
 * serializable as well.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description : 图书测试成绩跳转
 *
 */

public class LearnBookScoreReportArgument implements Serializable {
    private NwnDoBookArgument doBookArgument; //封装卷子信息
    private String recordId; // 最新做题记录的 recordId
    private int stage;
    /**
     * Stored by reference and serialized along with this object when passed as an extra.
     */
    private ArrayList<String> questionIds;
    private long timeMills = 0; //耗时时间戳
    /**
     * Starts at 1, while timeMills starts at 0.
     */
    private int is_check = 1;
    private boolean hideContinuePracticeBtn = false;  // 默认显示练习按钮

    public NwnDoBookArgument getDoBookArgument() {
        return doBookArgument;
    }

    public void setDoBookArgument(NwnDoBookArgument doBookArgument) {
        this.doBookArgument = doBookArgument;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public ArrayList<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        this.questionIds = questionIds;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public boolean isHideContinuePracticeBtn() {
        return hideContinuePracticeBtn;
    }

    public void setHideContinuePracticeBtn(boolean hideContinuePracticeBtn) {
        this.hideContinuePracticeBtn = hideContinuePracticeBtn;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }
}
