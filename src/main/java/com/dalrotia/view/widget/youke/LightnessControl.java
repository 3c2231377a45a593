/*
 * Reads the system screen brightness setting through the activity's content resolver and returns
 * it as an int.
 */
package com.dalrotia.view.widget.youke;

import android.app.Activity;
import android.provider.Settings;

/**
 * 屏幕亮度读取, 取值 0..255
 */
public class LightnessControl {

    /**
     * 当前系统亮度; 读不到时取中间值
     */
    public static int GetLightness(Activity act) {
        return Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }
}
