/*
 * Adds department and position ids, read-only through getters, to the inherited user job info.
 */
package com.dalrotia.beans.evaluate;

import com.dalrotia.beans.UserJobInfoBean;

/**
 * 用户的报考职位 : 同 {@link UserJobInfoBean} , 另带部门id和职位id , 用来预选测评的比较岗位
 */
public class UserJobInfo extends UserJobInfoBean {

    private String department_id;
    private String position_id;

    public String getDepartment_id() {
        return department_id;
    }

    public String getPosition_id() {
        return position_id;
    }
}
