/*
 * Static helpers for resources and screen size that run against one application context. init
 * stores that context, and until init runs getContext falls back to the application instance.
 * Every overload without a Context argument goes through getContext.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.dalrotia.base.BaseApplication;

/**
 * 全局Context与尺寸/资源工具
 */
public class UIUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Storing the application context rather than the one passed in keeps an activity out of
        // this static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            return BaseApplication.getApplication();
        }
        return sContext;
    }

    public static int dip2px(float dp) {
        return dp2px(getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 3dp at density 1.5 is 4.5, plus 0.5 gives 5.0, so the result is 5 rather than
        // 4.
        return (int) (dp * density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(int stringId) {
        return getContext().getResources().getString(stringId);
    }

    public static String[] getStringArray(int arrayId) {
        return getContext().getResources().getStringArray(arrayId);
    }

    public static int getScreenWidth() {
        return getScreenWidth(getContext());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes from the current display metrics, so it swaps with the height when the
        // screen rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(getContext());
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
