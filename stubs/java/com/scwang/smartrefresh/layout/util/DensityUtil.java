// Stand-in for SmartRefreshLayout's DensityUtil (com.scwang.smartrefresh): dp/px conversion by the system display density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * density);
    }
}
