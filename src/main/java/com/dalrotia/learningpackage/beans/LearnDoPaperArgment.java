/*
 * Serializable argument for opening a paper: duration, an answer-enable flag, an origin code and
 * the paper id, stored without validation.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

public class LearnDoPaperArgment implements Serializable {
    /**
     * No unit is fixed in this class; reads 0 when never set.
     */
    private int duration;
    private int answer_enable;
    private int origin;

    private String exam_paper_id; // exam_paper_id 的形式传递

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAnswer_enable() {
        return answer_enable;
    }

    public void setAnswer_enable(int answer_enable) {
        this.answer_enable = answer_enable;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getExam_paper_id() {
        return exam_paper_id;
    }

    public void setExam_paper_id(String exam_paper_id) {
        this.exam_paper_id = exam_paper_id;
    }
}
