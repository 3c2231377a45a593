/*
 * Holds the name of one mailed book; its setter lets instances be built locally instead of only
 * parsed.
 */
package com.dalrotia.beans.youke;

/**
 * 订单中邮寄的一本书
 */
public class OrderDetailBookBean {

    private String bookName;

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
