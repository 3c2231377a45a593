/*
 * Reads device identity, model name and screen size from the platform.
 */
package com.quanoto.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息：唯一标识、机型、分辨率
 */
public class DeviceUtils {

    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to Build.SERIAL only when ANDROID_ID is null; an empty ANDROID_ID is returned
        // as it is.
        return androidId == null ? Build.SERIAL : androidId;
    }

    public static String getPhoneType() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
