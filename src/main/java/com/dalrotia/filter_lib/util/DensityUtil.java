/*
 * Converts a dp value to pixels with the system display density, adding 0.5 before truncating.
 */
package com.dalrotia.filter_lib.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp转px
     */
    public static int dp2px( int dpVal) {
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
