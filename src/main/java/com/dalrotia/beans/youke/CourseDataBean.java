/*
 * Describes one lesson in a live-course catalog. Most fields are read-only server data. levelName
 * and showLevelTitle are the only writable ones, and the local grouping step sets them so the list
 * can decide, row by row, whether to draw a level heading.
 */
package com.dalrotia.beans.youke;

import java.util.List;

/**
 * 直播课目录中的一节课; levelName 和 showLevelTitle 由本地分组时填入
 */
public class CourseDataBean {

    private String courseName;
    private String courseId;
    private String catalogId;
    private String name;
    private String date;
    private String duration;
    private int lType;
    private List<LevelsBean> levels;
    private String levelName;
    /**
     * Defaults to false, so a row has no heading unless the grouping step turns it on.
     */
    private boolean showLevelTitle;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public int getLType() {
        return lType;
    }

    public List<LevelsBean> getLevels() {
        return levels;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isShowLevelTitle() {
        return showLevelTitle;
    }

    public void setShowLevelTitle(boolean showLevelTitle) {
        this.showLevelTitle = showLevelTitle;
    }
}
