/*
 * Event with no fields, so posting it acts purely as a signal.
 */
package com.dalrotia.learningpackage.event;

/**
 * 刷新包详情列表
 */

public class LearnRefreshPackageDetailList {

    public LearnRefreshPackageDetailList() {
    }
}
