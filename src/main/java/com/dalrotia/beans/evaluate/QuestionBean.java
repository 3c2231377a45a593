/*
 * Serializable holder for one question. It has text fields for the number, id, stem, note and
 * scores, a signed flag and an answer list. Two transient lists of Path and Paint pairs are
 * skipped by Java serialization.
 */
package com.dalrotia.beans.evaluate;

import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function : 测评考试中题目实体类
 */
public class QuestionBean implements Serializable {

    private static final long serialVersionUID = -5301637306113063976L;

    private String question_number;
    private int is_signed;
    private String question_id;
    private String stem;
    private String note;
    private String score;
    /**
     * Serializing the bean also writes this list, so its runtime object must be Serializable.
     */
    private List<String> answer;
    private String user_score;

    /**
     * Transient, so serialization drops these pairs; after Java deserialization this field and
     * undoPaths are null, because their initializers run only through a constructor and
     * deserialization does not call it.
     */
    public transient ArrayList<Pair<Path, Paint>> paths = new ArrayList<>();

    public transient ArrayList<Pair<Path, Paint>> undoPaths = new ArrayList<>();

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

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    /**
     * These accessor names are camelCase while the field is user_score, so bean-style
     * introspection sees a property named userScore.
     */
    public String getUserScore() {
        return user_score;
    }

    public void setUserScore(String user_score) {
        this.user_score = user_score;
    }
}
