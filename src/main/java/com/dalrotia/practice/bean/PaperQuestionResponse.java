/*
 * Holds a paper's question response: a list of ExerciseRecord entries, a list of chosen-question
 * strings, and a json_url string.
 */
package com.dalrotia.practice.bean;

import java.util.ArrayList;

public class PaperQuestionResponse {
    /**
     * The exer_recode name is used as it stands; getters return the stored lists themselves, and
     * both stay null until their setters run.
     */
    private ArrayList<ExerciseRecord> exer_recode;
    private ArrayList<String> choose_question;

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    private String json_url;

    public ArrayList<ExerciseRecord> getExer_recode() {
        return exer_recode;
    }

    public void setExer_recode(ArrayList<ExerciseRecord> exer_recode) {
        this.exer_recode = exer_recode;
    }

    public ArrayList<String> getChoose_question() {
        return choose_question;
    }

    public void setChoose_question(ArrayList<String> choose_question) {
        this.choose_question = choose_question;
    }
}
