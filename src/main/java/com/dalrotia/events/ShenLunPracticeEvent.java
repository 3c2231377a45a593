/*
 * Event with one int type, given at construction and changeable through setType.
 */
package com.dalrotia.events;

/**
 * 申论模考作答页事件; type 0 表示进入编辑
 */
public class ShenLunPracticeEvent {

    private int type;

    public ShenLunPracticeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
