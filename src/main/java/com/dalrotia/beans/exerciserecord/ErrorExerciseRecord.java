/*
 * Keeps the error-question record list and its paging and navigation markers in static fields, so
 * the record list and its detail view share a single copy for the life of the process. Each value
 * stays until some code overwrites it.
 */
package com.dalrotia.beans.exerciserecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题记录统计列表中转数据类
 */

public class ErrorExerciseRecord {

    /**
     * 错题集items
     */
    public static List<ErrorExerciseRecordListBean> mypaperDoExercise = new ArrayList<>();
    /**
     * view pager展示数据
     */
    public static int toPaperPosition = 0;

    /**
     * 记录转详情后，在详情修改状态后，返回的标示
     * toPaperPosition 转错题布局
     * toPaperRequestPosition 错题布局调用接口来改变状态
     */
    public static int toPaperRequestPosition = 0;

    public static int totalPage = 1;
    public static String cateId = "";
    public static int level = 1;
    /**
     * 上一页请求了接口，为1
     * 上一页没有请求接口，为2
     */
    public static int requestType = 0;
}
