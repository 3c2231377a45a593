/*
 * Carries one question's saved record: its id, the user's answer and score as strings, and the
 * is_signed and is_note ints. Unlike the Serializable beans here it does not implement
 * Serializable; the accessors only read and write fields.
 */
package com.dalrotia.practice.bean;

public class ExerciseRecord {
    private String question_id;
    /**
     * The score is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String user_score;

    private int is_signed;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    private String user_answer;

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public int getIs_note() {
        return is_note;
    }

    public void setIs_note(int is_note) {
        this.is_note = is_note;
    }

    private int is_note;
}
