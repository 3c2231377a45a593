/*
 * Turns every img tag into the text [图片], so a question stem can show in a list row as text only.
 * Null gives "".
 */
package com.dalrotia.utils;

/**
 * 列表里显示题干用 : 图片标签换成 [图片]
 */
public class PatternUtils {

    public static String patternStr(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("<img[^>]*>", "[图片]");
    }
}
