/*
 * ObjectBox entity pairing a subtype id with an int position, stored under the column name cata_id
 * rather than the field name.
 */
package com.dalrotia.beans.mainpagelist;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

@Entity
public class MainPageListSort {
    @Id
    public long id;
    @NameInDb("cata_id") //在数据库中属性名与 与写的属性名不一致时需要加上此注解并填写在数据库中保存的属性名
    private String subtype_id;
    private int itemDataPosition;

    public MainPageListSort() {
    }

    /**
     * Leaves id at 0, so putting the object makes ObjectBox add a new row instead of replacing
     * one.
     */
    public MainPageListSort(String subtype_id,int itemDataPosition) {
        this.subtype_id = subtype_id;
        this.itemDataPosition = itemDataPosition;
    }

    public String getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }

    public int getItemDataPosition() {
        return itemDataPosition;
    }

    public void setItemDataPosition(int itemDataPosition) {
        this.itemDataPosition = itemDataPosition;
    }
}
