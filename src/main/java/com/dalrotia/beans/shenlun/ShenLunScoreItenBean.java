/*
 * Models one cell in a 申论 score report: the question id, its score as text, a mark flag and a
 * display number that is not part of the server fields.
 */
package com.dalrotia.beans.shenlun;

import java.io.Serializable;

/**
 * 申论成绩报告中一道题的格子：题号、分值、是否标记
 */
public class ShenLunScoreItenBean implements Serializable {
    private String question_id;
    /**
     * Set by the report screen from the item's place in the list, counting from 1.
     */
    private int number;
    /**
     * Text rather than a number, so sums or comparisons need parsing.
     */
    private String score;
    private int is_signed;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }
}
