/*
 * Tells the phone maker from Build.MANUFACTURER, ignoring case, so "OPPO" and "oppo" both match.
 */
package com.dalrotia.architecture.utils;

import android.os.Build;

/**
 * 手机厂商判断
 */
public class RomUtils {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
