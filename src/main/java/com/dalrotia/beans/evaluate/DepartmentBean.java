package com.dalrotia.beans.evaluate;

import com.dalrotia.beans.OfficeListBean;

/**
 * 用户所选岗位的部门 : 与招录单位列表的一项相同 , 取部门名称
 */
public class DepartmentBean extends OfficeListBean {
}
