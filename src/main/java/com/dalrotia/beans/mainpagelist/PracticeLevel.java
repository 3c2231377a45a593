/*
 * Serializable node of a practice level tree, where each level holds its own fields plus a list of
 * child PracticeLevel nodes that is included in its serialized form. Only getDesc normalises its
 * value, and every other getter returns the stored field unchanged, including null.
 */
package com.dalrotia.beans.mainpagelist;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PracticeLevel implements Serializable {
    private String desc;
    private String exam_id;
    private String exam_subtype_id;
    private String is_checked;
    private String level;
    /**
     * Kept as a primitive int, so it reads 0 when it has never been set.
     */
    private int next;
    private String parent_id;
    /**
     * Holds the child levels and stays null until set, since the getter returns the field
     * unchanged.
     */
    private List<PracticeLevel> child_level;
    private String sort;
    private String tiny_title;

    public String getDesc() {
        // TextUtils.isEmpty covers both null and "", which come back as "". Other values are
        // trimmed, so "  Basic " becomes "Basic" and "   " becomes "".
        if (!TextUtils.isEmpty(desc)) {
            return desc.trim();
        }
        return "";
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_subtype_id() {
        return exam_subtype_id;
    }

    public void setExam_subtype_id(String exam_subtype_id) {
        this.exam_subtype_id = exam_subtype_id;
    }

    public String getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(String is_checked) {
        this.is_checked = is_checked;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public List<PracticeLevel> getChild_level() {
        return child_level;
    }

    public void setChild_level(List<PracticeLevel> child_level) {
        this.child_level = child_level;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTiny_title() {
        return tiny_title;
    }

    public void setTiny_title(String tiny_title) {
        this.tiny_title = tiny_title;
    }
}
