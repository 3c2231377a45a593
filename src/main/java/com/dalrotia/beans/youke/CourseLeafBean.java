/*
 * Read-only group of catalog entries under one tag; leaf has no default, so it may be null.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * 课程的二级目录: tag 为分组标题, leaf 为该组的条目
 */
public class CourseLeafBean {

    private String tag;
    private List<CourseLeafBeanItem> leaf;

    public String getTag() {
        return tag;
    }

    public List<CourseLeafBeanItem> getLeaf() {
        return leaf;
    }
}
