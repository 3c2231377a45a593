/*
 * Carries the body of one save request: the user and exam it belongs to, the orgin and channel
 * values, the record it belongs to and the answered questions.
 */
package com.dalrotia.learningpackage.beans;

import java.util.ArrayList;

/**
 * 练习册保存做题记录的请求体, 用Gson转成json后提交.
 */
public class LearnSubmitAnwerRquestBean {

    /**
     * Gson uses field names as JSON keys by default, so renaming user_id, orgin or any other field
     * changes the key the server receives.
     */
    private String user_id;
    private String exam_id;
    /**
     * orgin and channel are ints, so they are sent as 0 when never set, while unset string fields
     * are left out by Gson's default null handling.
     */
    private int orgin;
    private int channel;
    private String orgin_id;
    private String record_id;
    /**
     * The list is kept by reference, so items added to it after setQuestions still end up in the
     * serialized body.
     */
    private ArrayList<NwnAnswerAnalysis> questions;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public int getOrgin() {
        return orgin;
    }

    public void setOrgin(int orgin) {
        this.orgin = orgin;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getOrgin_id() {
        return orgin_id;
    }

    public void setOrgin_id(String orgin_id) {
        this.orgin_id = orgin_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public ArrayList<NwnAnswerAnalysis> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<NwnAnswerAnalysis> questions) {
        this.questions = questions;
    }

}
