/*
 * Mutable holder of three independent settings: a ViewPager position, a question number and a
 * next-material flag. No constructor is declared, so the fields start as 0, null and false until
 * their setters run.
 */
package com.dalrotia.events;

public class MaterialAnalysisVpScrollEvent {
    private int positionInViewPager;

    /**
     * Kept as a String, so the number is never parsed or range-checked here.
     */
    private String targetQuestionNumber ; //跳转到指定的下标的题目

    private boolean nextExercise; //跳转到下一个材料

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

    public boolean isNextExercise() {
        return nextExercise;
    }

    public void setNextExercise(boolean nextExercise) {
        this.nextExercise = nextExercise;
    }
}
