/*
 * Holds, in its field exam, the list of MainTitleBean exam modules for the main navigation; the
 * list is stored and returned as given, without copying.
 */
package com.dalrotia.beans.indexbean;

import java.util.List;

/**
 * 用来获取主导航栏模块下的 中间选择的考试
 */

public class MainUserExamInfoBean {
    private List<MainTitleBean> exam;

    public List<MainTitleBean> getExam() {
        return exam;
    }

    public void setExam(List<MainTitleBean> exam) {
        this.exam = exam;
    }
}
