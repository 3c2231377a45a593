/*
 * Carries the extra data of a push notification. Every field has a setter, so an instance can be
 * parsed from the notification JSON and then changed locally. type is a string code, so comparing
 * it needs equals, not ==.
 */
package com.dalrotia.events;

import java.io.Serializable;

/**
 * 推送通知的附加内容 , 由通知的extra(json)转来
 */
public class MainPushEvent implements Serializable {

    /**
     * 2 章节考试 , 3 模拟考试 , 4 练习 , 5 增加套餐 , 6 H5页面
     */
    private String type;
    private String url;
    private String exam_ids;
    private String target_id;
    /**
     * Null until set, with no default array.
     */
    private String[] examArray;
    /**
     * False by default.
     */
    private boolean switchTab;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExam_ids() {
        return exam_ids;
    }

    public void setExam_ids(String exam_ids) {
        this.exam_ids = exam_ids;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String[] getExamArray() {
        return examArray;
    }

    public void setExamArray(String[] examArray) {
        this.examArray = examArray;
    }

    public boolean isSwitchTab() {
        return switchTab;
    }

    public void setSwitchTab(boolean switchTab) {
        this.switchTab = switchTab;
    }
}
