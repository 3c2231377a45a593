/*
 * Wraps the single payment order string from the server; it is read-only, with no setter.
 */
package com.dalrotia.beans.youke;

/**
 * 支付宝下单返回的订单串
 */
public class PayOrderBean {

    private String order_string;

    public String getOrder_string() {
        return order_string;
    }
}
