package com.ui.libui.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Supplies one tab's title, plus drawable ids for its selected and unselected states.
 */
public interface CustomTabEntity {
    /***
     * 获取tab的tabtitle
     * @return
     */
    String getTabTitle();

    /***
     *  获取tab 选中的按钮
     * @return
     */
    @DrawableRes
    int getTabSelectedIcon();

    /**
     * 获取tab 未选中的按钮
     * @return
     */
    @DrawableRes
    int getTabUnselectedIcon();
}
