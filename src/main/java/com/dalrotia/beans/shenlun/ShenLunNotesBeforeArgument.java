/*
 * Serializable holder of record, paper, mock subject and mock ids, a start and end time as longs
 * and an int attribute. Every field is a String, int or long, so Java serialization can write each
 * one. Accessors only read or write fields; nothing checks that endTime comes after startTime.
 */
package com.dalrotia.beans.shenlun;

import java.io.Serializable;

public class ShenLunNotesBeforeArgument implements Serializable{
    private String recordId;
    private String paperId;
    /**
     * Unlike the other ids this one is an int, so an unset value reads as 0 rather than null.
     */
    private int mockPaperId;
    private String mockSubjectId;
    private String mockId;
    private long startTime;
    private long endTime;
    private int attribute;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getMockPaperId() {
        return mockPaperId;
    }

    public void setMockPaperId(int mockPaperId) {
        this.mockPaperId = mockPaperId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMockSubjectId() {
        return mockSubjectId;
    }

    public void setMockSubjectId(String mockSubjectId) {
        this.mockSubjectId = mockSubjectId;
    }

    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }
}
