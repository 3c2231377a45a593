/*
 * Carries the record_id returned by sign-up; the field is public, so direct writes skip
 * setRecord_id.
 */
package com.dalrotia.beans.mockExam;

/**
 * 模考大赛报名 返回体
 */
public class MockSignUpReponseBean {

    public String record_id;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }
}
