/*
 * Carries book and category selection data as a Serializable argument: a numeric book id and
 * category id, the category level, up to three category names, a subtype id and a source tag. Each
 * field is read and written through plain accessors.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

public class NwnDoBookArgument implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read or change them without the
     * setters.
     */
    int bookId;
    int bookCateId;
    String bookCateLevel;

    String bookCate1Name;
    String bookCate2Name;
    String bookCate3Name;

    /**
     * As in NwnAnswerAnalysis, no serialVersionUID is declared, so changing these fields alters
     * the computed serialization id.
     */
    String subtype_id;
    String fromWhere;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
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

    public String getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }
}
