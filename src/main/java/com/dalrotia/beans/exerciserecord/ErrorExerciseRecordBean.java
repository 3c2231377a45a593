/*
 * Holds one page of wrong-question records plus the overall count.
 */
package com.dalrotia.beans.exerciserecord;

import java.util.List;

/**
 * 错题记录列表: 错题总数和当前页的错题
 */
public class ErrorExerciseRecordBean {

    /**
     * Counts every wrong question, so it can be larger than data's size. Comparing the two shows
     * whether more pages remain.
     */
    private int total;//错题总数
    private List<ErrorExerciseRecordListBean> data;//当前页的错题

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ErrorExerciseRecordListBean> getData() {
        return data;
    }

    public void setData(List<ErrorExerciseRecordListBean> data) {
        this.data = data;
    }
}
