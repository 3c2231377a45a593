/*
 * Holds one page of questions, the total question count across all pages, and the record id that
 * later saves refer to.
 */
package com.dalrotia.practice.bean;

import java.util.List;

/**
 * 做题接口返回的题目列表、总题数和做题记录id.
 */
public class PracticePaperResponseBean {

    private int totalCount;
    private String record_id;
    private List<Exercise> list;

    public int getTotalCount() {
        return totalCount;
    }

    public String getRecord_id() {
        return record_id;
    }

    public List<Exercise> getList() {
        return list;
    }
}
