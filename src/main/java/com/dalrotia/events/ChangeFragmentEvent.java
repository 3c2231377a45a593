/*
 * Immutable event carrying one tab index, set only through the constructor.
 */
package com.dalrotia.events;

/**
 * 切换首页tab : tag 为 MainActivity 中的fragment位置
 */
public class ChangeFragmentEvent {

    private int tag;

    public ChangeFragmentEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
