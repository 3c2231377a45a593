/*
 * Mutable bag of ids, two ints and a list of answer analyses, filled only through setters. There
 * is no constructor, so every String and the list stay null, and both ints stay zero, until set.
 */
package com.dalrotia.events;

import com.dalrotia.practice.bean.AnswerAnalysis;

import java.util.List;

public class NotesBeforeEvent {

    private String originId;
    private String paper_id;
    private String recordId;
    private int type;
    private List<AnswerAnalysis> answerAnalyses;
    private int origin ;

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AnswerAnalysis> getAnswerAnalyses() {
        return answerAnalyses;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes made through either
     * reference are seen by both.
     */
    public void setAnswerAnalyses(List<AnswerAnalysis> answerAnalyses) {
        this.answerAnalyses = answerAnalyses;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
