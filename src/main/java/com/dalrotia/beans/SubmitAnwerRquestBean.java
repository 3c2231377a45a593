/*
 * Request body for saving an answer record, built through setters only with no getters. It carries
 * the exam id, source, source id, record id, user id and the list of answered questions.
 */
package com.dalrotia.beans;

import com.dalrotia.practice.bean.AnswerAnalysis;

import java.util.ArrayList;

/**
 * 保存答题记录的请求体
 */
public class SubmitAnwerRquestBean {

    private String exam_id;
    /**
     * 来源 1 真题 , 3 模考
     */
    private int orgin;
    private String orgin_id;
    private String record_id;
    private String user_id;
    private ArrayList<AnswerAnalysis> questions;

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setOrgin(int orgin) {
        this.orgin = orgin;
    }

    public void setOrgin_id(String orgin_id) {
        this.orgin_id = orgin_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up in this
     * request.
     */
    public void setQuestions(ArrayList<AnswerAnalysis> questions) {
        this.questions = questions;
    }
}
