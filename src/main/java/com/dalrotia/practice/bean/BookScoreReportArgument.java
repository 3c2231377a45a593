/*
 * Bundles what the book-practice report page needs: the DoBookArgument, the record id and stage,
 * where navigation came from, the question ids, the start and submit times, and two display
 * switches. Because it implements Serializable, a non-null DoBookArgument must itself be
 * serializable for the whole object to serialize. All accessors are plain reads and writes except
 * getSubmit_time.
 */
package com.dalrotia.practice.bean;

import android.text.TextUtils;

import com.dalrotia.beans.DoBookArgument;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 书练习报告页的参数类
 */
public class BookScoreReportArgument implements Serializable {

    private DoBookArgument doBookArgument;
    private String recordId;
    private int stage; //记录类型
    private int skipFrom;  //谁跳转过来
    private ArrayList<String> questionIds;    //当前练习所有的题目Id
    private long timeMills = 0;    //当前点击的开始练习的时间戳
    private String submit_time;    //练习提交的时间戳
    private int is_check = 1;    //做完练习是否显示解析 1是0否

    public String getSubmit_time() {
        // TextUtils.isEmpty is true for null or a zero-length string, so callers get "" instead of
        // null, while a value like "123" passes through unchanged.
        if (!TextUtils.isEmpty(submit_time))
            return submit_time;
        return "";
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    private boolean hideContinuePracticeBtn = false;    //是否隐藏“继续练习”按钮

    public int getSkipFrom() {
        return skipFrom;
    }

    public void setSkipFrom(int skipFrom) {
        this.skipFrom = skipFrom;
    }

    public DoBookArgument getDoBookArgument() {
        return doBookArgument;
    }

    public void setDoBookArgument(DoBookArgument doBookArgument) {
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

    /**
     * Null until setQuestionIds is called, since the field has no initializer; otherwise it
     * returns the stored list itself, so edits through it change this object's ids.
     */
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
