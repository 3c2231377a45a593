/*
 * One row of the exam chooser: an id and a name. is_exam 1 means the row can be chosen directly;
 * any other value, including the default 0, means it opens a sub-list.
 */
package com.dalrotia.beans.chooseexam;

/**
 * 考试列表中的一项 . is_exam 为 1 时可以直接选择 , 否则继续展开它的下级列表
 */
public class ExamItem {
    private String id;
    private String name;
    private int is_exam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_exam() {
        return is_exam;
    }

    public void setIs_exam(int is_exam) {
        this.is_exam = is_exam;
    }
}
