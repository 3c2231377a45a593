/*
 * Represents one node of a course category tree as a sectioned list entry. The SectionEntity
 * superclass takes the header flag and text from the constructor, and the fields hold the node's
 * identifiers, leaf marker, name and parent id.
 */
package com.dalrotia.beans.youke;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseLeafBeanItem extends SectionEntity {

    private String cid;//标识
    private String leaf;//是否是子集 0 非子集  1 子集
    private String name;//名称
    private String newcid;
    private String parentid;//根结点 0



    public CourseLeafBeanItem(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public String getCid() {
        // Only getCid normalises: null or empty yields "", so callers can compare or concatenate
        // without a null check, while the other getters may return null.
        if(!TextUtils.isEmpty(cid)) {
            return cid;
        }else {
            return "";
        }
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLeaf() {
        return leaf;
    }

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewcid() {
        return newcid;
    }

    public void setNewcid(String newcid) {
        this.newcid = newcid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
