/*
 * Describes one open-class course, including its teachers, as read-only server data. MoreClassBean
 * extends it unchanged, so changes here also alter that type.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * 公开课分类中的一门课
 */
public class OpenClassItemsBean {

    private String goods_id;
    private String name;
    private String banner_img;
    private String chapter_num;
    /**
     * Both prices are text, so comparing them needs parsing first.
     */
    private String price;
    private String original_price;
    private int sell_num;
    /**
     * An int flag, not a boolean, defaulting to 0.
     */
    private int is_buy;
    private List<TeachersBean> teachers;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int isIs_buy() {
        return is_buy;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }
}
