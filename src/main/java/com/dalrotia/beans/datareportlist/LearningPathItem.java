/*
 * One row of the learning path list: a title, the user's and the site-wide counts, and two
 * progress percentages held as ints. It is a multi-type adapter item that always reports
 * LearningPathAdapter.TYPE_LEVEL_0, so every row takes that layout type.
 */
package com.dalrotia.beans.datareportlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.LearningPathAdapter;

/**
 * 学习路径列表的一行：标题，用户与全站的数量，以及两条进度的百分比
 */
public class LearningPathItem implements MultiItemEntity {
    private String title;
    private int userNum;
    private int totalNum;
    /**
     * Whole-number percentages, for example 37 for 37 percent; nothing here checks the range or
     * that the two values add up to 100.
     */
    private int studyProgress;
    private int noStudyProgress;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public int getNoStudyProgress() {
        return noStudyProgress;
    }

    public void setNoStudyProgress(int noStudyProgress) {
        this.noStudyProgress = noStudyProgress;
    }

    @Override
    public int getItemType() {
        return LearningPathAdapter.TYPE_LEVEL_0;
    }
}
