/*
 * Event carrying one goods id, fixed in the constructor with no setter; the id may be null.
 */
package com.dalrotia.events.youke;

/**
 * 下单或支付完成后刷新订单列表和课程页, 带上商品id
 */
public class RefreshOrderFragmentEvent {

    private String goodId;

    public RefreshOrderFragmentEvent(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodId() {
        return goodId;
    }
}
