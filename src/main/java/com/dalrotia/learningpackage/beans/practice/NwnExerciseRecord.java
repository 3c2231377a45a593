/*
 * Per-question user record: the answer string, question id and int flags for signed and note; not
 * Serializable.
 */
package com.dalrotia.learningpackage.beans.practice;

public class NwnExerciseRecord {

    private String user_answer;
    /**
     * Held as a String, whereas Exercise stores question_id as a long, so matching the two needs a
     * conversion.
     */
    private String question_id;
    private int is_signed;
    private int is_note;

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

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getIs_note() {
        return is_note;
    }

    public void setIs_note(int is_note) {
        this.is_note = is_note;
    }
}
