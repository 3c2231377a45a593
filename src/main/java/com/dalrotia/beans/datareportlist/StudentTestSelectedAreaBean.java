/*
 * Comparison target for the data report. status tells whether a position is set, and the exam
 * name, position name, job code and user_position_id describe the chosen position.
 */
package com.dalrotia.beans.datareportlist;

/**
 * 数据对比对象：status 0 未设置职位信息，1 去设置职位，2 岗位/地区已填
 */
public class StudentTestSelectedAreaBean {
    /**
     * The default 0 is the not-set state, so an empty bean reads as having no position.
     */
    private int status;
    private String exam_name; // 考试名字
    private String position_name; // 职位名称
    private String job_code; // 职位代码
    /**
     * An int that defaults to 0, which this class cannot tell apart from an id that was never set.
     */
    private int user_position_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getJob_code() {
        return job_code;
    }

    public void setJob_code(String job_code) {
        this.job_code = job_code;
    }

    public int getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(int user_position_id) {
        this.user_position_id = user_position_id;
    }
}
