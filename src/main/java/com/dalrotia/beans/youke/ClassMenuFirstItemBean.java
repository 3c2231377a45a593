/*
 * Acts as a top-level row in an expandable course menu. The parent class keeps the child section
 * rows and the expanded state, while this class adds the course name and id and fixes both its
 * item type and its level at 0.
 */
package com.dalrotia.beans.youke;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 课程目录的一级条目(一门课), 展开后是该课的各节 ClassMenuSecondItemBean
 */
public class ClassMenuFirstItemBean extends AbstractExpandableItem<ClassMenuSecondItemBean> implements MultiItemEntity {

    private String courseName;
    private String courseId;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * 一级条目, 在 ClassMenuAdapter 中为类型 0
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
