/*
 * One question on the score-estimate report's answer card. user_score is a string that is empty
 * when the question was not answered, and is_signed is 1 when the question is marked.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;

/**
 * 估分报告答题卡中的一题 : 用户估分(为空表示未作答)和是否标记
 */
public class EstimateQuestionReportListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String user_score;
    /**
     * 1 - 已标记
     */
    private int is_signed;

    public String getUser_score() {
        return user_score;
    }

    public int getIs_signed() {
        return is_signed;
    }
}
