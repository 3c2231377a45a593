/*
 * Data holder posted before notes are entered, with one getter and setter per field. It carries
 * three String identifiers (originId, paper_id and recordId), two int codes (type and origin) and
 * a list of answer analyses. No field is checked or defaulted, so a receiver sees null Strings, a
 * null list and zero codes for anything the sender did not set.
 */
package com.dalrotia.learningpackage.event;

import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;

import java.util.List;

/**
 * 进入笔记之前发送的事件
 */

public class NwnNotesBeforeEvent {

    private String originId;
    private String paper_id;
    private String recordId;
    private int type;

    private List<NwnAnswerAnalysis> answerAnalyses;

    private int origin;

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

    public List<NwnAnswerAnalysis> getAnswerAnalyses() {
        return answerAnalyses;
    }

    /**
     * Stores the reference it is given rather than a copy, so later changes the sender makes to
     * that list are visible to the receiver.
     */
    public void setAnswerAnalyses(List<NwnAnswerAnalysis> answerAnalyses) {
        this.answerAnalyses = answerAnalyses;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
