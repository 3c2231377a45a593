/*
 * One day's free-course study records, with the day kept as a string alongside the list of
 * StudyRecordListBean rows for that day.
 */
package com.dalrotia.beans.youke;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费课学习记录
 */
public class StudyRecordBean {

    private String day;
    private List<StudyRecordListBean> recordlist;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<StudyRecordListBean> getRecordlist() {
        // An unset list yields a new empty list on each call, so items added to the returned list
        // are not kept in this bean.
        if (recordlist == null) {
            return new ArrayList<>();
        }
        return recordlist;
    }

    public void setRecordlist(List<StudyRecordListBean> recordlist) {
        this.recordlist = recordlist;
    }
}
