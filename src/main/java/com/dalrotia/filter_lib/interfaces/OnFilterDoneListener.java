package com.dalrotia.filter_lib.interfaces;

/**
 * 筛选完成的回调
 */
public interface OnFilterDoneListener {
    /**
     * @param position      所选项在下拉列表中的位置，点击没有下拉列表的标签时为 -1
     * @param positionTitle 所选项（或标签）的标题
     * @param urlValue      附带的值
     * @param from          1 为从下拉列表中选择，0 为点击标签
     */
    void onFilterDone(int position, String positionTitle, String urlValue, int from);
}
