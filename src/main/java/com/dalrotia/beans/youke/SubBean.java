/*
 * Describes one child subject of a live course by id and name, plus a link to its parent subject.
 * Unlike the read-only beans, every field has a setter, so the parent fields can be copied onto
 * each child after parsing. Being Serializable, the filled object can be written with Java
 * serialization.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;

/**
 * 直播课的子科目; parentId 和 parentName 是所属科目, 由本地填入
 */
public class SubBean implements Serializable {

    private String sub_id;
    private String sub_name;
    private String parentId;
    private String parentName;

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
