/*
 * Indicator contract. Pager events arrive through the three page callbacks, and per-title
 * rectangles arrive through onPositionDataProvide after each navigator layout.
 */
package com.ui.libui.pageindicator.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 导航器中标题下方的指示器。
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 每个标题布局后的位置：titleBounds 为标题View的范围，contentBounds 为其中文字的范围
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
