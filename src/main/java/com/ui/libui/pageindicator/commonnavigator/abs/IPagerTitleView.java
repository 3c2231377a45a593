package com.ui.libui.pageindicator.commonnavigator.abs;

/**
 * 导航器中的一个标题。
 */
public interface IPagerTitleView {

    /**
     * 被选中
     */
    void onSelected(int index, int totalCount);

    /**
     * 取消选中
     */
    void onDeselected(int index, int totalCount);

    /**
     * 文字内容左边界，相对标题View自身（像素）
     */
    int getContentLeft();

    /**
     * 文字内容右边界，相对标题View自身（像素）
     */
    int getContentRight();
}
