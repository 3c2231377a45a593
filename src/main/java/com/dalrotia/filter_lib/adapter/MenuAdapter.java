package com.dalrotia.filter_lib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotia.filter_lib.view.LinePagerIndicator;

import java.util.List;

/**
 * 为 DropDownMenu 提供标签和每个标签的下拉内容
 */
public interface MenuAdapter {
    /**
     * 标签个数
     */
    int getMenuCount();

    /**
     * 标签标题
     */
    String getMenuTitle(int position);

    /**
     * 下拉内容距底部的距离
     */
    int getBottomMargin(int position);

    /**
     * 标签的下拉内容
     */
    View getView(int position, FrameLayout parentContainer);

    /**
     * 标签的下拉选项，为空时标签没有箭头、点击不展开
     */
    List getData(int position);

    /**
     * 标签下方的指示线
     */
    LinePagerIndicator getIndicator(Context context);

    /**
     * 下拉内容的高度
     */
    int getHeight(int position);
}
