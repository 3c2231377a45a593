/*
 * One read-only entry of the recruiting-unit list. The same shape serves unit, department and
 * position rows, and the name field that is filled tells which level the row is.
 */
package com.dalrotia.beans;

/**
 * 招录单位列表的一项 : 单位 / 部门 / 职位 共用 , 名称哪个有值就是哪一级
 */
public class OfficeListBean {

    /**
     * The name fields default to null when absent, so check each one before display; only id is a
     * primitive and reads 0 when missing.
     */
    private int id;
    /**
     * 拼音首字母 , 用来分组和排序
     */
    private String initials;
    private String office_name;
    private String department_name;
    private String position_name;
    private String job_code;

    public int getId() {
        return id;
    }

    public String getInitials() {
        return initials;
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
