/*
 * Contract for showing a loading dialog with optional text, then dismissing it.
 */
package com.dalrotia.interfaces;

import android.support.annotation.Nullable;

public interface ProgressDialogInterface {

    /**
     * 显示弹窗
     */
    void showLoadingDialog(@Nullable String text);

    /**
     * 隐藏弹窗
     */
    void dismissLoadingDialog();
}
