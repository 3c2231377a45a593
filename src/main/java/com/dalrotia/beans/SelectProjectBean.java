/*
 * A read-only subject choice in My Papers: id and name as strings, and num, the paper count, which
 * defaults to 0.
 */
package com.dalrotia.beans;

/**
 * 我的试卷里可选的科目 : id , 名称 , 试卷数
 */
public class SelectProjectBean {

    private String subject_id;
    private String subject_name;
    private int num;

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getNum() {
        return num;
    }
}
