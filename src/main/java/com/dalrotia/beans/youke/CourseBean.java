/*
 * Read-only course list entry with an id, name and banner image, filled reflectively since it has
 * no setters.
 */
package com.dalrotia.beans.youke;

/**
 * 我的课程列表中的一门课
 */
public class CourseBean {

    private String cid;
    private String name;
    private String banner;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }
}
