/*
 * Plain holder for a submission: four ids held as text plus a list of SubmitQuestionsBean entries,
 * each set and read through bare accessors with no checks.
 */
package com.dalrotia.beans.evaluate;

import java.util.List;

public class EstimateQuestionSubmitBean {

    private String examine_id;
    private String examine_paper_id;
    private String record_id;
    private String user_id;
    /**
     * Stays null until setQuestions is called; nothing here creates an empty list, so readers see
     * null rather than an empty list when it is unset.
     */
    private List<SubmitQuestionsBean> questions;

    public String getExamine_id() {
        return examine_id;
    }

    public void setExamine_id(String examine_id) {
        this.examine_id = examine_id;
    }

    public String getExamine_paper_id() {
        return examine_paper_id;
    }

    public void setExamine_paper_id(String examine_paper_id) {
        this.examine_paper_id = examine_paper_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<SubmitQuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<SubmitQuestionsBean> questions) {
        this.questions = questions;
    }

}
