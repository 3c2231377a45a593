/*
 * Adds a position id, a department and a nested PositionBean to OfficeListBean, so the type refers
 * to itself.
 */
package com.dalrotia.beans.evaluate;

import com.dalrotia.beans.OfficeListBean;

/**
 * 用户在某次测评中设置的岗位 : 岗位id , 所属部门 , 以及岗位本身(岗位名称 , 职位代码)
 */
public class PositionBean extends OfficeListBean {

    private String position_id;
    private DepartmentBean department;
    /**
     * Self-typed field: code that walks the chain must stop at null.
     */
    private PositionBean position;

    public String getPosition_id() {
        return position_id;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public PositionBean getPosition() {
        return position;
    }
}
