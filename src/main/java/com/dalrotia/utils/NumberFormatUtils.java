/*
 * Formats a float to one decimal place, so 2f becomes "2.0" and 0.5f "0.5".
 */
package com.dalrotia.utils;

import java.text.DecimalFormat;

/**
 * 数字格式转换工具类
 * <p>
 */

public class NumberFormatUtils {

    public static String getFloat(float f) {
        DecimalFormat df = new DecimalFormat("0.0");
        String s = df.format(f);
        return s;
    }
}
