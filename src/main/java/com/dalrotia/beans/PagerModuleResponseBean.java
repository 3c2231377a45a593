/*
 * Response of the exam-notice endpoint. It inherits the record id, elapsed time and part lists
 * from NwnPagerModuleResponseBean and adds the paper title, download address, PDF size, time
 * values, sub-record id, pattern, difficulty, content status and mock titles. Every member is
 * read-only here, so the bean is only read after it has been populated.
 */
package com.dalrotia.beans;

import com.dalrotia.learningpackage.beans.NwnPagerModuleResponseBean;

/**
 * 考试须知接口的返回 : 同 {@link NwnPagerModuleResponseBean} (记录id , 已用时 , 各部分 list) ,
 * 另有试卷信息、时间和模考标题
 */
public class PagerModuleResponseBean extends NwnPagerModuleResponseBean {

    private String title;
    private String cdn_download_url;
    /**
     * duration and currentTime are ints that default to 0 when missing, so a real 0 cannot be told
     * apart from an absent value.
     */
    private int duration;
    private int currentTime;
    private String pdf_size;
    private String record_sub_id;
    /**
     * 1 测评试卷
     */
    private int paper_pattern;
    private String difficulty;
    private int content_status;
    private String mock_title;
    private String mock_sub_title;
    private String mock_subject_title;

    public String getTitle() {
        return title;
    }

    public String getCdn_download_url() {
        return cdn_download_url;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public String getPdf_size() {
        return pdf_size;
    }

    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public int getPaper_pattern() {
        return paper_pattern;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getContent_status() {
        return content_status;
    }

    public String getMock_title() {
        return mock_title;
    }

    public String getMock_sub_title() {
        return mock_sub_title;
    }

    public String getMock_subject_title() {
        return mock_subject_title;
    }
}
