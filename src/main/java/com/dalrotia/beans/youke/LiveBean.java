/*
 * Describes one live lesson shown at the top of My Courses; it is read-only, with no setters.
 * liveInfo is an untyped Object, like the field of the same type in SaveYouKeRecordBean, so
 * readers must cast or convert it themselves.
 */
package com.dalrotia.beans.youke;

import java.util.ArrayList;

/**
 * 我的课程头部的直播课, live_type 1、2 走直播授权, 3 为网页直播
 */
public class LiveBean {

    private String id;
    private String cid;
    private String name;
    private String date;
    private String course_type;
    private Object liveInfo;
    private ArrayList<LevelsBean> levels;
    private int live_type;
    private String liveUrl;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getCourse_type() {
        return course_type;
    }

    public Object getLiveInfo() {
        return liveInfo;
    }

    public ArrayList<LevelsBean> getLevels() {
        return levels;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
