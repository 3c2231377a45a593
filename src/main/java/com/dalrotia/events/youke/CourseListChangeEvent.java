/*
 * Mutable event holding one int type, set after construction; it stays zero unless setType is
 * called.
 */
package com.dalrotia.events.youke;

/**
 * 课程列表变化通知, type 1 表示需要刷新播放页的视频列表
 */
public class CourseListChangeEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
