/*
 * Outgoing row for one question in an estimated-score submission. It has setters and no getters,
 * so callers fill it and never read it back here.
 */
package com.dalrotia.beans.evaluate;

/**
 * 提交估分记录时的一道题 : 题目id , 题号 , 题目分值 , 用户估分 , 是否标记
 */
public class SubmitQuestionsBean {

    private String question_id;
    private String question_number;
    private String question_score;
    private String user_score;
    /**
     * Int flag that defaults to 0 when never set. Ids, number and scores are strings, so callers
     * must format numbers before setting them.
     */
    private int is_signed;

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public void setQuestion_score(String question_score) {
        this.question_score = question_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }
}
