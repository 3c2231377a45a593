/*
 * Mutable holder of one int index, which stays zero until setTargetIndex is called because no
 * constructor sets it.
 */
package com.dalrotia.events;

public class ViewPagerScrollEvent {

    private int targetIndex ; //跳转到当前目录下的哪个章节

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }
}
