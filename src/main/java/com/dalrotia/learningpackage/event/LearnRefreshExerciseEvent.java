/*
 * Event holding an int refresh type, which is given at construction and can be replaced through
 * the setter.
 */
package com.dalrotia.learningpackage.event;

public class LearnRefreshExerciseEvent {

    private int refreshType;

    public LearnRefreshExerciseEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
