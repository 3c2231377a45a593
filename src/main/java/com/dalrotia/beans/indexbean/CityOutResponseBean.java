/*
 * Holds the reply that lets the main screen refresh its calendar after a city is picked: which
 * exam was added or updated, which was deleted, the exam type, a count and an if_exist status.
 * Each field has a plain getter and setter, with no checks.
 */
package com.dalrotia.beans.indexbean;

/**
 * 点击城市返主界面刷新日历
 */
public class CityOutResponseBean {
    private String edit_exam_id;//说明：更新/增加考试的考试ID。
    private String edit_exam_name;//说明：更新/增加考试的考试名称。
    private int if_exist;//0代表是否建立错题集 显示 前去定制 1已建立错题集显示 恭喜你  2 错题集已满  3是重点考点，会默认显示去练习
    private String delete_name ;//说明：（考试计划）删除的那个考试名称
    /**
     * Kept as a String, so the listed codes are compared as text such as "0", not as ints.
     */
    private String exam_type;//0是国考（包括海关，公安），1是省考 2是其它（包括军转士官）3是军转士兵
    private int count;

    public String getEdit_exam_id() {
        return edit_exam_id;
    }

    public void setEdit_exam_id(String edit_exam_id) {
        this.edit_exam_id = edit_exam_id;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIf_exist() {
        return if_exist;
    }

    public void setIf_exist(int if_exist) {
        this.if_exist = if_exist;
    }

    public String getDelete_name() {
        return delete_name;
    }

    public void setDelete_name(String delete_name) {
        this.delete_name = delete_name;
    }

    public String getEdit_exam_name() {
        return edit_exam_name;
    }

    public void setEdit_exam_name(String edit_exam_name) {
        this.edit_exam_name = edit_exam_name;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }
}
