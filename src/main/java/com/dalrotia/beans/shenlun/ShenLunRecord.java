/*
 * Mutable record holding user, exam, orgin and record ids, an orgin code, a channel, an is_final
 * int, the mock subject id and a list of ShenLunRecordQuestion entries. Accessors only read or
 * write fields, with no checks.
 */
package com.dalrotia.beans.shenlun;

import java.util.ArrayList;

public class ShenLunRecord {
    private String user_id;
    private int orgin;
    /**
     * Starts at 1 rather than 0, so a record built without setChannel still reports channel 1; the
     * channel in ShenLunArgument has no such default.
     */
    private int channel=1;
    private String exam_id;
    private String orgin_id;
    private String record_id;
    /**
     * Not initialized, so getQuestions returns null until setQuestions runs; the setter keeps the
     * caller's list object itself, so later edits to that list show through here.
     */
    private ArrayList<ShenLunRecordQuestion> questions;
    private int is_final;
    private String mock_subject_id;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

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

    public ArrayList<ShenLunRecordQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<ShenLunRecordQuestion> questions) {
        this.questions = questions;
    }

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
