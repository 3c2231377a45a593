/*
 * String and number helpers: one-decimal truncation and rounding, digit checks on leading
 * characters, and byte counts shown as B, K, M or G.
 */
package com.dalrotia.utils;

import android.text.TextUtils;

import io.sentry.Sentry;

import java.text.DecimalFormat;

public class NumberUtil {
    public final static String POINT = ".";

    /**
     * Shared by every formatFileSize call; java.text.DecimalFormat is not synchronized. Both use
     * the default HALF_EVEN rounding.
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

    //保留小数点后面一位数字
    public static String saveOnePostionAfterPoint(String resultValue) {
        if (TextUtils.isEmpty(resultValue)) {
            return "";
        }
        if (resultValue.contains(POINT)) {//小数
            // Truncates instead of rounding: "2.57" gives "2.5". At least one character must
            // follow the point, since "3." pushes the end index past the length and substring
            // throws.
            return resultValue.substring(0, resultValue.indexOf(POINT) + 2);
        } else {
            return resultValue + ".0";
        }
    }
    /**
     * 精度控制类 四舍五入
     */
    public static String saveOnePositionAfterPointRound(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // Scales by 10, rounds and scales back: "2.46" becomes 24.6, then 25, then 2.5,
            // returned as "2.5"; "3" comes back as "3.0". Unparsable text falls through to the
            // empty string.
            double rounded =  (double)Math.round(Double.parseDouble(value) * 10) / 10;
            return String.valueOf(rounded);
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * 判断字符串是否全部由数字组成
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // An empty string skips the loop and counts as numeric.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串的第一个字符是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumerFirstWitch(String str) {
        // str must hold at least one character, or substring throws.
        String para = str.substring(0, 1);
        if (!Character.isDigit(para.charAt(0))) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 判断字符串的第一个字符是否为0，且第二个字符为小数点。
     *
     * @param str
     * @return
     */
    public static boolean is0First(String str) {
        String para = str.substring(0, 1);
        if ("0".equals(para) && isDecimalSecond(str)) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串的第二个字符是否为小数点。
     *
     * @param str
     * @return
     */
    public static boolean isDecimalSecond(String str) {
        try {
            // Strings shorter than two characters make substring throw, which is caught and yields
            // false.
            String para = str.substring(1, 2);

            if (POINT.equals(para)) {
                return true;
            }
        } catch (Exception e) {
        }


        return false;
    }

    /**
     * 传入文件大小，进行B、K、M、G的格式化
     *
     * @param size
     * @param isInteger true表示只能保留整数，false表示最多能够保留一位小数
     * @return
     */
    public static String formatFileSize(long size, boolean isInteger) {
        DecimalFormat df = isInteger ? fileIntegerFormat : fileDecimalFormat;
        String fileSizeString = "0M";
        try {
            // Zero and negative sizes skip this branch and land in the next, so 0 gives "0K". 2560
            // gives "2.5K", or "2K" with isInteger. "0M" is returned only if formatting throws.
            if (size < 1024 && size > 0) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1024 * 1024) {
                double kb = size;
                fileSizeString = df.format(kb / 1024) + "K";
            } else if (size < 1024 * 1024 * 1024) {
                double mb = size;
                fileSizeString = df.format(mb / (1024 * 1024)) + "M";
            } else {
                double gb = size;
                fileSizeString = df.format(gb / (1024 * 1024 * 1024)) + "G";
            }
        } catch (Exception e) {
            Sentry.capture("文件大小formatSize失败");
        }
        return fileSizeString;
    }
}
