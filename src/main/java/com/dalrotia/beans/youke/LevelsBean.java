/*
 * Read-only id and name of one course level, used in the level lists of LiveBean and
 * CourseDataBean.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;

/**
 * 课程层级中的一级
 */
public class LevelsBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
