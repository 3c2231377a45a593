/*
 * Gathers every value the essay answering page needs on entry into one Serializable object: paper,
 * record and mock ids, the entry source, the paper name, two times and hfjgDuration. Callers fill
 * it through setters in any order and nothing is checked, so an unset string stays null and an
 * unset number stays 0.
 */
package com.dalrotia.beans;

import java.io.Serializable;

/**
 * 进入申论作答页的参数
 */
public class DoShenLunArgument implements Serializable {

    /**
     * Ids are kept as strings and stay null until set; this class itself requires none of them.
     */
    private String paper_id;
    private String record_id;
    private String record_sub_id;
    private String mock_id;
    private String mock_subject_id;
    /**
     * 跳入的源头 , 1 考试须知
     */
    private int orgin;
    private String paperName;
    /**
     * startTime and endTime are ints while hfjgDuration is a long, so arithmetic mixing them
     * widens to long.
     */
    private int startTime;
    private int endTime;
    private long hfjgDuration;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public void setRecord_sub_id(String record_sub_id) {
        this.record_sub_id = record_sub_id;
    }

    public String getMock_id() {
        return mock_id;
    }

    public void setMock_id(String mock_id) {
        this.mock_id = mock_id;
    }

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    public int getOrgin() {
        return orgin;
    }

    public void setOrgin(int orgin) {
        this.orgin = orgin;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getHfjgDuration() {
        return hfjgDuration;
    }

    public void setHfjgDuration(long hfjgDuration) {
        this.hfjgDuration = hfjgDuration;
    }
}
