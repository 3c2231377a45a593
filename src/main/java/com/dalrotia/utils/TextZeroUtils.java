/*
 * Text checks, null-to-empty conversion, and clipboard copy.
 */
package com.dalrotia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 文字判空与复制
 */
public class TextZeroUtils {

    /**
     * null 或 长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * null , 空白 , 或 "null" 都当作空
     */
    public static boolean isEmptyString(String str) {
        // Trimmed before the checks, so "  ", " null " and "NULL" all count as empty, just as null
        // does.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * null 转为 ""
     */
    public static String judgeIsNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Copies as plain text with the label "text", replacing whatever clip was there.
            cm.setPrimaryClip(ClipData.newPlainText("text", content));
        }
    }
}
