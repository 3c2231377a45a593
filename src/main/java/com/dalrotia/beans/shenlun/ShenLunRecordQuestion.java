/*
 * Mutable holder for one question entry of a ShenLunRecord: question id and number, user answer, a
 * long duration and the int codes is_hf, is_signed and type. Accessors only read or write fields
 * with no checks.
 */
package com.dalrotia.beans.shenlun;

public class ShenLunRecordQuestion {
    private String question_id;
    private int question_number;
    /**
     * is_hf and is_signed are plain ints, so nothing here limits them to 0 and 1; an unset value
     * reads as 0.
     */
    private int is_hf;
    private String user_answer;
    private long duration;
    private int is_signed;
    private int type;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(int question_number) {
        this.question_number = question_number;
    }

    public int getIs_hf() {
        return is_hf;
    }

    public void setIs_hf(int is_hf) {
        this.is_hf = is_hf;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
