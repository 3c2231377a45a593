/*
 * Mutable event carrying the chosen first- and second-level category ids and a position.
 */
package com.dalrotia.beans.oldexambean;

/**
 * 历年真题下拉菜单选中二级分类后发出的事件
 */
public class PaperTabEvent {
    private int firstLevelId;
    private int secondLevelId;
    /**
     * An index kept apart from the two ids. All three default to 0 when unset, and 0 is also a
     * valid index.
     */
    private int position;

    public int getFirstLevelId() {
        return firstLevelId;
    }

    public void setFirstLevelId(int firstLevelId) {
        this.firstLevelId = firstLevelId;
    }

    public int getSecondLevelId() {
        return secondLevelId;
    }

    public void setSecondLevelId(int secondLevelId) {
        this.secondLevelId = secondLevelId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
