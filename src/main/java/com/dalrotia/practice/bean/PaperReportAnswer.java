/*
 * Holds one answer line of a paper report: the question number as a string, the is_signed and
 * is_correct ints, and the user's answer and score as strings. It shares user_answer, user_score
 * and is_signed with ExerciseRecord but is keyed by question number, not question id, and carries
 * is_correct instead of is_note.
 */
package com.dalrotia.practice.bean;

public class PaperReportAnswer {
    private String question_number;

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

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

    private int is_signed;
    private int is_correct;
    private String user_answer;
    private String user_score;
}
