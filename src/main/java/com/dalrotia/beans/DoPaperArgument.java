/*
 * Serializable bundle of exam-paper parameters: mock and subject ids, title, duration, answer
 * setting, start and end times, paper and block ids, and examine and record ids. Private fields
 * sit behind getters and setters that store and return values unchanged. No getter substitutes a
 * default, so an unset String reads back as null and an unset int as 0. No setter validates its
 * input.
 */
package com.dalrotia.beans;

import java.io.Serializable;

/**
 * 试卷部分的参数
 */

public class DoPaperArgument implements Serializable {
    private String mockId;
    private String mockSubjectId;
    private String paperTitle;//试卷名称
    /**
     * Plain int whose unit this class does not fix; every reader and writer must agree on it.
     */
    private int duration;
    /**
     * Stored as a raw int; nothing here restricts it to particular values.
     */
    private int answer_enable;
    /**
     * Nothing here checks that startTime comes before endTime, or converts between units.
     */
    private int startTime;//开始时间
    private int endTime;//结束时间
    /**
     * Only the paper id is an int; mockId, blockId and the examine and record ids are Strings, so
     * moving an id between these fields needs an explicit conversion.
     */
    private int paperId;//试卷id
    private String blockId;//模块id
    private String examine_paper_id;
    private String examine_id;
    private String record_id;

    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public String getMockSubjectId() {
        return mockSubjectId;
    }

    public void setMockSubjectId(String mockSubjectId) {
        this.mockSubjectId = mockSubjectId;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAnswer_enable() {
        return answer_enable;
    }

    public void setAnswer_enable(int answer_enable) {
        this.answer_enable = answer_enable;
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

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getExamine_paper_id() {
        return examine_paper_id;
    }

    public void setExamine_paper_id(String examine_paper_id) {
        this.examine_paper_id = examine_paper_id;
    }

    public String getExamine_id() {
        return examine_id;
    }

    public void setExamine_id(String examine_id) {
        this.examine_id = examine_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
