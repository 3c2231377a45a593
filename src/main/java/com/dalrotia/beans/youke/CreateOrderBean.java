/*
 * Read-only result of creating an order, with no setters; is_need_pay stays 0 when absent.
 */
package com.dalrotia.beans.youke;

/**
 * 创建订单的结果, is_need_pay 为 1 时需要去支付
 */
public class CreateOrderBean {

    private int is_need_pay;
    private String order_sn;

    public int getIs_need_pay() {
        return is_need_pay;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
