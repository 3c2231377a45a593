/*
 * Request body for saving a practice record: user, origin type and id, record id, upload time, a
 * final flag, an optional exam id, the channel and the answered questions; not Serializable.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.util.ArrayList;

public class NwnSaveRecordBean {
    private String user_id;
    private int orgin;
    private String orgin_id;
    private String record_id;
    /**
     * Upload time is stored as given; no clock is read here.
     */
    private long upload_time;
    /**
     * Final-submission flag kept as an int.
     */
    private int is_final;
    private String exam_id;//模考大赛id
    /**
     * Defaults to 1 when no setter is called; every other field starts at its Java default.
     */
    private int channel = 1;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getOrgin() {
        return orgin;
    }

    public void setOrgin(int orgin) {
        this.orgin = orgin;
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

    public ArrayList<NwnSaveRecordQuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<NwnSaveRecordQuestionBean> questions) {
        this.questions = questions;
    }

    /**
     * Per-question answers; null until setQuestions is called.
     */
    private ArrayList<NwnSaveRecordQuestionBean> questions;

    public long getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(long upload_time) {
        this.upload_time = upload_time;
    }

    public int getIs_final() {
        return is_final;
    }

    public void setIs_final(int is_final) {
        this.is_final = is_final;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
