/*
 * Holds the answer to a join request: a record sub id, an int status and a mock subject id, each
 * with a get/set pair and unset until filled.
 */
package com.dalrotia.beans.mockExam;

public class MockJoinResponseBean {


    private String record_sub_id;
    private int status;//报名状态

    public String getRecord_sub_id() {
        return record_sub_id;
    }

    public void setRecord_sub_id(String record_sub_id) {
        this.record_sub_id = record_sub_id;
    }

    /**
     * Declared between the accessors but otherwise like the other fields; null until set.
     */
    private String mock_subject_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }
}
