/*
 * Callback contract for the left and right buttons of a dialog.
 */
package com.dalrotia.interfaces;

public interface CustomDialogInterface {

    /**
     * 左侧按钮事件回调
     */
    void leftClick();

    /**
     * 右侧按钮事件回调
     */
    void rightClick();
}
