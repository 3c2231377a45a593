/*
 * Read-only banner entry with an image and two possible targets, goods_id and jump_url.
 * course_type is 0 when absent, which falls into the jump_url case.
 */
package com.dalrotia.beans.youke;

/**
 * 优课页轮播图; course_type 1 直播课, 2 公开课, 其它打开 jump_url
 */
public class YouKeBannerBean {

    private String banner_img;
    private String goods_id;
    private String jump_url;
    private int course_type;

    public String getBanner_img() {
        return banner_img;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getCourse_type() {
        return course_type;
    }
}
