/*
 * Serializable so it can travel in an Intent or Bundle; holds one int duration, zero by default.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

/**
 * 打开试卷成绩报告时的参数.
 */
public class LearnOldScoreReportArgument implements Serializable {

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
