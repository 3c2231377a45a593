/*
 * Carries one int refresh type, set at construction and changeable later through setRefreshType.
 */
package com.dalrotia.events;

/**
 * 题库刷新
 */
public class RefreshAllExercise {
    private int refreshType;

    public RefreshAllExercise(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
