/*
 * Static dp-to-px conversion; the private constructor blocks instances.
 */
package com.ui.libui.pageindicator;

import android.content.Context;

/**
 * 指示器用到的尺寸换算。
 */
public final class PageindicatorUIUtil {

    private PageindicatorUIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 and then truncating: 3 dp at density 2.625 gives 8.375, so the
        // result is 8 px.
        return (int) (dpValue * density + 0.5);
    }
}
