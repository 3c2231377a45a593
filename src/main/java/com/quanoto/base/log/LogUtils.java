/*
 * Error logging that is off by default and writes only after setLogEnabled(true).
 */
package com.quanoto.base.log;

import android.util.Log;

/**
 * 日志开关
 */
public class LogUtils {
    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void e(String tag, String msg) {
        if (logEnabled) {
            // String.valueOf turns a null message into the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
