/*
 * Event wrapping one AddressBean, fixed in the constructor with no setter, so each address needs a
 * new event; it may be null.
 */
package com.dalrotia.events.youke;

import com.dalrotia.beans.youke.AddressBean;

/**
 * 选中或新增的收货地址, 传给订单确认页
 */
public class ReceiveDefaultAddress {

    private AddressBean addressBean;

    public ReceiveDefaultAddress(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }
}
