/*
 * Bundles the data sent when an exam attempt ends: the mock subject id as a string, and the origin
 * and paper id as ints that stay 0 if never set.
 */
package com.dalrotia.events;

/**
 * 考试行为完结事件
 */
public class ExamFinishUpEvent {

    private String mock_subject_id;
    private int origin;
    private int examPaperId;

    public String getMock_subject_id() {
        return mock_subject_id;
    }

    public void setMock_subject_id(String mock_subject_id) {
        this.mock_subject_id = mock_subject_id;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(int examPaperId) {
        this.examPaperId = examPaperId;
    }
}
