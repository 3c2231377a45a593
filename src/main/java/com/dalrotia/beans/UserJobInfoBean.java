/*
 * Read-only record of the user's applied-for position. status picks how it is shown (0 hidden, 1
 * prompt to set, 2 set), and the office, department and position names and the job code describe
 * the chosen position.
 */
package com.dalrotia.beans;

/**
 * 用户的报考职位 : status 0 不显示 , 1 去设置职位 , 2 已设置
 */
public class UserJobInfoBean {

    private int status;
    private String office_name;
    private String department_name;
    private String position_name;
    private String job_code;

    public int getStatus() {
        return status;
    }

    public String getOffice_name() {
        return office_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getJob_code() {
        return job_code;
    }
}
