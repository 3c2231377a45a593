/*
 * Holds one request that saves practice answers. It names where the practice came from, the record
 * it belongs to, the upload time in seconds, whether this is the final save, and the questions
 * answered. Several fields have only setters and are never read inside the class.
 */
package com.dalrotia.practice.bean;

import java.util.ArrayList;

/**
 * 保存做题记录的一次提交: 来源、记录id、上传时间(秒)和本次要保存的题目.
 */
public class SaveRecordBean {
    private String user_id;
    private int orgin;
    private String orgin_id;
    private String record_id;
    private long upload_time;
    /**
     * Starts at 0 unless setIs_final is called.
     */
    private int is_final;
    private String exam_id;//模考大赛id
    /**
     * Starts at 1 unless setChannel changes it, unlike the other int fields, which start at 0.
     */
    private int channel = 1;
    private ArrayList<SaveRecordQuestionBean> questions;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public ArrayList<SaveRecordQuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<SaveRecordQuestionBean> questions) {
        this.questions = questions;
    }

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

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
