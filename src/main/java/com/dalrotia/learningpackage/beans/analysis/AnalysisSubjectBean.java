/*
 * Serializable holder for one knowledge point in the analysis results: a three-part name path plus
 * correct_count out of total_count.
 */
package com.dalrotia.learningpackage.beans.analysis;

import java.io.Serializable;

/**
 * 解析页的一个知识点: 三级名称和该知识点的答对数/总数.
 */
public class AnalysisSubjectBean implements Serializable {

    private String first_name;
    private String second_name;
    private String third_name;
    /**
     * No ratio is stored; a reader derives it, e.g. 3 correct of 4 gives 75%, and must handle
     * total_count 0 before dividing.
     */
    private int correct_count;
    private int total_count;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getSecond_name() {
        return second_name;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public String getThird_name() {
        return third_name;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

}
