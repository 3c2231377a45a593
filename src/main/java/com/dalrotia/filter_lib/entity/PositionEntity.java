/*
 * Mutable holder of a tab's pixel bounds; width and horizontalCenter use only mLeft and mRight, so
 * left 10, right 51 gives width 41, center 30.
 */
package com.dalrotia.filter_lib.entity;

/**
 * 一个标签在父布局中的位置：整个标签的边界，以及其中文字内容的边界（像素）
 */
public class PositionEntity {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
