/*
 * Mutable holder for one group of past papers: an exam id as a string, a tab id and a count as
 * ints, and a display name.
 */
package com.dalrotia.beans.oldexambean;

/**
 * 全部历年真题列表中的一组试卷
 */
public class AllExamListResponseBean {
    private String exam_id;
    /**
     * An int, while exam_id is a string, so the two ids cannot be compared directly.
     */
    private int tab_id;
    private String name;
    private int num;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public int getTab_id() {
        return tab_id;
    }

    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
