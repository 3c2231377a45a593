/*
 * Read-only holder that only reflection can fill, since it has no setters or constructor; it is
 * not Serializable.
 */
package com.dalrotia.beans.youke;

/**
 * 优课页弹窗广告, type 为课程类型, goods_id 为跳转的课程
 */
public class AdvertisementBean {

    private String banner;
    private String goods_id;
    private int type;

    public String getBanner() {
        return banner;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getType() {
        return type;
    }
}
