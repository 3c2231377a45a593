/*
 * Event holding a ViewPager position and a target question number kept as a String. Until the
 * setters are called these stay 0 and null, so a receiver has to allow for unset values.
 */
package com.dalrotia.learningpackage.event;

/**
 * Descriptor：答题卡翻页
 */

public class MaterialAnalysisVpScrollEvent {

    private int positionInViewPager;
    private String targetQuestionNumber;

    public int getPositionInViewPager() {
        return positionInViewPager;
    }

    public void setPositionInViewPager(int positionInViewPager) {
        this.positionInViewPager = positionInViewPager;
    }

    public String getTargetQuestionNumber() {
        return targetQuestionNumber;
    }

    public void setTargetQuestionNumber(String targetQuestionNumber) {
        this.targetQuestionNumber = targetQuestionNumber;
    }
}
