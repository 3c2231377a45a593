/*
 * One initial-letter group: sort is the letter and list holds that group's OfficeListBean rows;
 * both are null if absent.
 */
package com.dalrotia.beans;

import java.util.List;

/**
 * 按首字母分的一组 : sort 为字母 , list 为这一组的单位/部门/职位
 */
public class OfficesBean {

    private String sort;
    private List<OfficeListBean> list;

    public String getSort() {
        return sort;
    }

    public List<OfficeListBean> getList() {
        return list;
    }
}
