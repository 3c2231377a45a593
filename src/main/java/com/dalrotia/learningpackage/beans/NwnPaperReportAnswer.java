/*
 * Holds one question's outcome in a paper report: the question number, two integer flags and the
 * answer the user gave. The field names repeat the keys of the sample above.
 */
package com.dalrotia.learningpackage.beans;

public class NwnPaperReportAnswer {
    /**
     * question_number : 22
     * is_signed : 1
     * is_correct : 0
     * user_answer : D
     */

    private String question_number;
    /**
     * The flags are ints rather than booleans, so the sample values 1 and 0 stay numbers, and a
     * flag that was never set reads 0.
     */
    private int is_signed;
    private int is_correct;
    private String user_answer;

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
}
