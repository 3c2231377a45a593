/*
 * Keeps one shared store of data for the course-jump dialog: related documents with their course
 * title, teacher courses with their title, and the classmates' course list.
 */
package com.dalrotia.utils.youke;

import com.dalrotia.beans.youke.CourseLeafBean;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.DocumentBean;

import java.util.List;
import java.util.Observable;

/**
 * 跳转课程弹窗数据暂存
 */

public class CourseSkipUtils extends Observable {

    //相关资料
    public List<DocumentBean> documentBeans = null;
    public String documentTitle = "";//相关资料课程标题

    //老师
    public List<CourseLeafBean> courseLeafBeans = null;
    public String courseLeafName = "";//老师课程标题

    //同班同学
    public List<CourseListBean> courseListBeans = null;//同班同学课程列表


    private static class CourseSkipUtilsHolder {
        private final static CourseSkipUtils practiceManager = new CourseSkipUtils();
    }

    /**
     * The holder class loads only on the first call, so the single instance is created once,
     * during that class's initialization.
     */
    public static CourseSkipUtils getInstance() {
        return CourseSkipUtilsHolder.practiceManager;
    }

}
