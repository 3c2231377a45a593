/*
 * Wraps one CourseDataBean as a multi-item list entry whose item type is always 1.
 */
package com.dalrotia.beans.youke;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClassMenuSecondItemBean implements MultiItemEntity {

    public CourseDataBean getCourseDataBean() {
        return courseDataBean;
    }

    public void setCourseDataBean(CourseDataBean courseDataBean) {
        this.courseDataBean = courseDataBean;
    }

    private CourseDataBean courseDataBean;

    @Override
    public int getItemType() {
        // A constant, so in a multi-item adapter every instance maps to the same view type, and
        // the wrapped bean does not change it.
        return 1;
    }
}
