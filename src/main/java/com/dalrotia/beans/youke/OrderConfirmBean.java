/*
 * Carries what the order confirmation page shows: course name, series, time span, chapter count,
 * price and teachers. It also holds the current shipping address as inline fields rather than a
 * nested AddressBean. All fields are read-only, so a newly chosen address has to be held
 * elsewhere.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * 确认订单页的数据; has_book 为 1 时含实物, has_address 为 0 时无地址
 */
public class OrderConfirmBean {

    private String name;
    private String course_series;
    private String time_section;
    private String chapter_num;
    private String price;
    private int has_book;
    /**
     * When this is 0, address_id, receiver, phone and detail_address have nothing to show and may
     * be null.
     */
    private int has_address;
    private String address_id;
    private String receiver;
    private String phone;
    private String detail_address;
    private List<TeachersBean> teachers;

    public String getName() {
        return name;
    }

    public String getCourse_series() {
        return course_series;
    }

    public String getTime_section() {
        return time_section;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public String getPrice() {
        return price;
    }

    public int getHas_book() {
        return has_book;
    }

    public int getHas_address() {
        return has_address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }
}
