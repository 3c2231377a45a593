/*
 * Converts dp to pixels using the system display density, rounding to the nearest pixel.
 */
package com.dalrotia.lib_share.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(int dps) {
        Resources r = Resources.getSystem();
        float pxs = (float)dps * (r.getDisplayMetrics().density);
        // At density 2.75, 458 dp gives 1259.5, and adding 0.5 before truncating yields 1260.
        return (int)(pxs + 0.5F);
    }
}
