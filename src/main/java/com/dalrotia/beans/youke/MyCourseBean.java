/*
 * Read-only My Courses response holding the live list and the course list, each possibly null when
 * absent.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * 我的课程: 头部的直播列表和课程列表
 */
public class MyCourseBean {

    private List<LiveBean> live;
    private List<CourseBean> course;

    public List<LiveBean> getLive() {
        return live;
    }

    public List<CourseBean> getCourse() {
        return course;
    }
}
