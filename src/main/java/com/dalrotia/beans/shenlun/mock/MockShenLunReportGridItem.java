/*
 * Carries one cell of a report grid: question id and number plus type, is_signed and is_answer
 * ints, each with a plain getter and setter.
 */
package com.dalrotia.beans.shenlun.mock;

import java.io.Serializable;

/**
 *
 * @Description: 申论模考 type 答案 无答案 标记格子
 */
public class MockShenLunReportGridItem implements Serializable{

    private String question_id;
    /**
     * These ints default to 0 and nothing here limits them to particular values, so a reader must
     * also treat 0 as the unset case.
     */
    private int type;
    private int question_number;
    private int is_signed;
    private int is_answer;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public int getIs_answer() {
        return is_answer;
    }

    public void setIs_answer(int is_answer) {
        this.is_answer = is_answer;
    }
}
