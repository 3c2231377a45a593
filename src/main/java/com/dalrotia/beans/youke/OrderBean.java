/*
 * Describes one order in the order list as read-only server data with no setters. order_status is
 * an int code, while the price, chapter count and both times are kept as text.
 */
package com.dalrotia.beans.youke;

/**
 * 订单列表中的一条; order_status 1 待付款, 2 待发货, 3 已发货, 4 已完成
 */
public class OrderBean {

    private String order_id;
    private String order_sn;
    private String goods_id;
    private String goods_name;
    /**
     * Stays 0 when absent, which is outside the listed codes 1 to 4, so code that branches on it
     * needs a fallback case.
     */
    private int order_status;
    private String time_section;
    private String chapter_num;
    private String create_time;
    private String price;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getTime_section() {
        return time_section;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }
}
