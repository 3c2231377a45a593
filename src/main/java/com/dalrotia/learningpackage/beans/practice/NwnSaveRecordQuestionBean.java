/*
 * Serializable entry describing one answered question inside a save request; every value is a
 * plain field with no checks, so whatever is set is sent unchanged.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.io.Serializable;

/**
 * 保存做题记录时提交的一道题.
 */
public class NwnSaveRecordQuestionBean implements Serializable {

    private String question_id;
    /**
     * question_number is a string, so sorting by it as text puts 10 before 2.
     */
    private String question_number;
    private int type;
    /**
     * is_signed is an int flag that reads 0 when unset.
     */
    private int is_signed;
    /**
     * duration is a long with no unit fixed by this class.
     */
    private long duration;
    /**
     * user_answer is a single string, so an answer with several parts must be packed into it by
     * the caller.
     */
    private String user_answer;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

}
