/*
 * Pairs a list of HistoryExam records in history with one RecentExam in detail; both fields stay
 * null until their setters run.
 */
package com.dalrotia.beans.mockExam;

import java.util.List;

public class MainMockResponseBean {
    private List<HistoryExam> history;
    private RecentExam detail;//最近一次考试的详情

    public List<HistoryExam> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryExam> history) {
        this.history = history;
    }

    public RecentExam getDetail() {
        return detail;
    }

    public void setDetail(RecentExam detail) {
        this.detail = detail;
    }
}
