/*
 * Paper questions response: a json_url string and the user's saved answer records.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.util.ArrayList;

/**
 *  试卷题目的实体类
 *
 */
public class PaperQuestionResponse {


    private String json_url;
    /**
     * Records of earlier answers; null until set.
     */
    private ArrayList<NwnExerciseRecord> exer_recode;

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public ArrayList<NwnExerciseRecord> getExer_recode() {
        return exer_recode;
    }

    public void setExer_recode(ArrayList<NwnExerciseRecord> exer_recode) {
        this.exer_recode = exer_recode;
    }
}
