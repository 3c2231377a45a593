/*
 * Converts dp to px using the system Resources' density, with no Context needed, rounding half up
 * by adding 0.5.
 */
package com.ui.uiutils;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度计算。
 */
public class DensityUtils {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
