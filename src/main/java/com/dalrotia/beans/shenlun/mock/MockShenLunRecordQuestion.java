/*
 * Carries one question's entry in a mock record as plain fields with getters and setters: id,
 * number, is_hf, is_signed and type ints, a duration, and the user's answer as a list of
 * ShenLunHFJGItem.
 */
package com.dalrotia.beans.shenlun.mock;

import com.dalrotia.beans.shenlun.ShenLunHFJGItem;

import java.util.ArrayList;

public class MockShenLunRecordQuestion {

    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    private int question_number;

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }

    private int is_hf;

    public int getIs_hf() {
        return is_hf;
    }

    public void setIs_hf(int is_hf) {
        this.is_hf = is_hf;
    }

    /**
     * Null until set; the answer is held as a list of items, not as one string.
     */
    private ArrayList<ShenLunHFJGItem> user_answer;

    public ArrayList<ShenLunHFJGItem> getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(ArrayList<ShenLunHFJGItem> user_answer) {
        this.user_answer = user_answer;
    }

    /**
     * A long, so a value past the int range still fits; 0 when never set.
     */
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private int is_signed;

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
