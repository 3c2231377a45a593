/*
 * Wraps the subject list of MockSubjectBean entries; getSubject returns null until setSubject
 * stores a list.
 */
package com.dalrotia.beans.mockExam;

import java.util.List;

/**
 * Description		数据实体
 */
public class MockSubjectReponseBean {

    private List<MockSubjectBean> subject;

    public List<MockSubjectBean> getSubject() {
        return subject;
    }

    public void setSubject(List<MockSubjectBean> subject) {
        this.subject = subject;
    }
}
