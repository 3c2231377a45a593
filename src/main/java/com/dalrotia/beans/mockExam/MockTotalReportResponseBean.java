/*
 * Scores come as strings and participant counts as ints, with plain getters and setters.
 */
package com.dalrotia.beans.mockExam;

/**
 * 模考大赛总成绩报告:平均分、最高分、我的得分、总分,参考人数和分数高于我的人数
 */
public class MockTotalReportResponseBean {
    /**
     * avg, max, score and total_score are strings. Parse them before comparing, because string
     * order puts "9" after "10".
     */
    private String avg;
    private String max;
    private String score;
    private String total_score;
    /**
     * greater_num counts only those scoring above the user, so the rank is greater_num + 1. For
     * example, total_num 200 and greater_num 19 puts the user 20th of 200.
     */
    private int total_num;
    private int greater_num;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getGreater_num() {
        return greater_num;
    }

    public void setGreater_num(int greater_num) {
        this.greater_num = greater_num;
    }
}
