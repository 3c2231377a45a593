package com.dalrotia.events.youke;

/**
 * 刷新订单收货地址数据
 */

public class RefreshAddressListEvent {
}
