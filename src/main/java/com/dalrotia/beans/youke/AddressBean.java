/*
 * Represents one saved shipping address as read-only data. The fields have no setters or
 * constructor, so only reflective filling, such as JSON mapping, can set them.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;

/**
 * 收货地址, is_default 为 1 表示默认地址
 */
public class AddressBean implements Serializable {

    private String address_id;
    private String receiver;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String detail_address;
    /**
     * Left at 0 when absent, so an address counts as default only when the value is explicitly 1.
     */
    private int is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public int getIs_default() {
        return is_default;
    }
}
