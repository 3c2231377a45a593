/*
 * Groups open-class courses under one category: the category id and name and a list of
 * OpenClassItemsBean, all read-only. items has no default and may be null.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * 公开课的一个分类及其课程, is_show_more 为 1 时显示更多
 */
public class OpenClassShopBean {

    private String category_id;
    private String category_name;
    private int is_show_more;
    private List<OpenClassItemsBean> items;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getIs_show_more() {
        return is_show_more;
    }

    public List<OpenClassItemsBean> getItems() {
        return items;
    }
}
