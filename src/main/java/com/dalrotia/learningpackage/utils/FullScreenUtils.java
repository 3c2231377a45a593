/*
 * Static helper that flips system UI flags on an activity's decor view; a null activity is
 * ignored.
 */
package com.dalrotia.learningpackage.utils;

import android.app.Activity;
import android.view.View;

/**
 * 视频页全屏工具.
 */
public class FullScreenUtils {

    /**
     * 切换状态栏和导航栏的隐藏: 已隐藏则显示, 否则隐藏并进入沉浸模式.
     */
    public static void toggleHideyBar(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // Each XOR flips one flag, so two calls restore the starting flags; if only some of the
        // three were set, they end up mixed.
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
