/*
 * Holds totalCount and one list of Exercise; nothing keeps totalCount equal to list.size(), so the
 * two can differ, and list stays null until set.
 */
package com.dalrotia.learningpackage.beans.practice;

import java.util.List;

/**
 * 做题接口返回的题目列表和总题数.
 */
public class PracticePaperResponseBean {

    private int totalCount;
    private List<Exercise> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Exercise> getList() {
        return list;
    }

    public void setList(List<Exercise> list) {
        this.list = list;
    }

}
