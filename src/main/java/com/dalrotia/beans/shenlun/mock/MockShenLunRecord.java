/*
 * Carries one mock record as plain fields with getters and setters: exam, mock subject, user,
 * orgin and record ids, a channel, an is_final int and a list of MockShenLunRecordQuestion
 * entries.
 */
package com.dalrotia.beans.shenlun.mock;

import java.util.ArrayList;

public class MockShenLunRecord {

    private String mock_subject_id;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    private String exam_id;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * The only field with an explicit default: a new record reports channel 1 until setChannel
     * replaces it, while every other int starts at 0.
     */
    private int channel = 1;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;
    private int orgin;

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

    private String orgin_id;
    private String record_id;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    /**
     * Null until set; the setter keeps the caller's list itself, so adding to it afterwards also
     * changes this record.
     */
    private ArrayList<MockShenLunRecordQuestion> questions;

    public ArrayList<MockShenLunRecordQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<MockShenLunRecordQuestion> questions) {
        this.questions = questions;
    }

    private int is_final;

    public int getIs_final() {
        return is_final;
    }

    public void setIs_final(int is_final) {
        this.is_final = is_final;
    }

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }
}
