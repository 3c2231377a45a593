/*
 * Serializable pair of question_id and record_id, so lists of them can be put in an Intent extra;
 * both are strings and stay null until set.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

/**
 * 成绩报告里的一道题: 题目id和做题记录id, 用于打开解析.
 */
public class NwnScoreReportWrongItem implements Serializable {

    private String question_id;
    private String record_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

}
