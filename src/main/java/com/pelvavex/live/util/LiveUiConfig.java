/*
 * Holds process-wide UI state in public static fields. ColorScheme keeps the color ints for the
 * live screen, which PelvavexLiveSDK's color methods overwrite, and a set of boolean flags starts
 * false.
 */
package com.pelvavex.live.util;

import android.graphics.Color;

public class LiveUiConfig {

    /**
     * Defaults are parsed once at class load; the PelvavexLiveSDK setters overwrite them for the rest
     * of the process.
     */
    public static class ColorScheme{
        public static int tabNormalColor = Color.parseColor("#99999a");
        public static int tabSelectedColor = Color.parseColor("#FF895F");
        public static int roomInfoBgColor = Color.parseColor("#ffffff");
        public static int roomInfoTitleColor = Color.parseColor("#333333");
        public static int roomOnlineNumColor = Color.parseColor("#99999a");
        public static int chatBgColor = Color.parseColor("#f5f5f5");
        public static int chatNicknameColor = Color.parseColor("#99999a");
        public static int inputBgColor = Color.parseColor("#ffffff");
    }

    /**
     * These flags start false and are static, so a value set anywhere is seen by every later
     * reader in the same process.
     */
    public static boolean evaluateDone = false;
    public static boolean evaluatePop = false;
    public static boolean evaluateTimeReached = false;
    public static boolean evaluateShown = false;
    public static boolean evaluateSucceeded = false;
}
