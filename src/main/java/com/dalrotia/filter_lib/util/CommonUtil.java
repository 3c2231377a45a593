/*
 * Static helpers: one app-wide click debounce shared by all callers, and a null-safe check for a
 * non-empty collection.
 */
package com.dalrotia.filter_lib.util;

import android.os.SystemClock;

import java.util.Collection;

public class CommonUtil {
    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * 上次有效点击的时间，-1 为还没有点击过
     */
    private static long lastClickTime = -1;

    /**
     * 判断是否为快速重复点击（距上次有效点击不到 500 毫秒），是则返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        // Example: last click at 1000 ms, call at 1300 gives interval 300, so it is fast; a call
        // at 1600 gives 600 and is accepted. A negative interval is treated as not fast.
        if (lastClickTime != -1 && 0 <= interval && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the time, so a burst of taps is timed from the first accepted
        // one.
        lastClickTime = time;
        return false;
    }

    public static boolean notEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
