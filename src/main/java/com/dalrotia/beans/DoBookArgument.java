/*
 * Serializable argument object that carries a book-category practice context as a single value: a
 * source label, a numeric category id, a level string, three category-name slots and a practice
 * id. Each field is read and written through a plain accessor. Only getFromWhere changes what it
 * returns. Every other getter gives back the field as stored, so an unset string reads as null and
 * an unset id reads as 0.
 */
package com.dalrotia.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class DoBookArgument implements Serializable {
    /**
     * Read only through getFromWhere, so callers never receive null for it even when it was never
     * set.
     */
    String fromWhere;
    int bookCateId;
    String bookCateLevel;
    String bookCate1Name;
    String bookCate2Name;
    String bookCate3Name;
    String practice_id;

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public int getBookCateId() {
        return bookCateId;
    }

    public void setBookCateId(int bookCateId) {
        this.bookCateId = bookCateId;
    }

    public String getBookCateLevel() {
        return bookCateLevel;
    }

    public void setBookCateLevel(String bookCateLevel) {
        this.bookCateLevel = bookCateLevel;
    }

    public String getBookCate1Name() {
        return bookCate1Name;
    }

    public void setBookCate1Name(String bookCate1Name) {
        this.bookCate1Name = bookCate1Name;
    }

    public String getBookCate2Name() {
        return bookCate2Name;
    }

    public void setBookCate2Name(String bookCate2Name) {
        this.bookCate2Name = bookCate2Name;
    }

    public String getBookCate3Name() {
        return bookCate3Name;
    }

    public void setBookCate3Name(String bookCate3Name) {
        this.bookCate3Name = bookCate3Name;
    }

    public String getFromWhere() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case falls
        // through to the empty return below.
        if (!TextUtils.isEmpty(fromWhere)) {
            return fromWhere;
        }
        return "" ;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }
}
