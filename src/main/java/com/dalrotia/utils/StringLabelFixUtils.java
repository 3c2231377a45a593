/*
 * Drops a single outer <p>…</p> from question stem or choice html so the text can follow a number
 * or letter on one line. Material html is only trimmed.
 */
package com.dalrotia.utils;

/**
 * 题干/选项/材料的html : 去掉包在最外层的段落标签 , 使内容能接在题号/选项字母后面同行显示
 */
public class StringLabelFixUtils {

    public static String getStem(String stem) {
        return stripOuterParagraph(stem);
    }

    public static String getChoiceItem(String choice) {
        return stripOuterParagraph(choice);
    }

    public static String getMaterial(String material) {
        return material == null ? "" : material.trim();
    }

    private static String stripOuterParagraph(String html) {
        if (html == null) {
            return "";
        }
        String s = html.trim();
        // Stripped only when there is exactly one bare <p> tag. "<p>abc</p>" gives "abc", while
        // "<p>a</p><p>b</p>" is kept whole because a second <p> is found at index 3 or later.
        if (s.startsWith("<p>") && s.endsWith("</p>") && s.indexOf("<p>", 3) < 0) {
            s = s.substring(3, s.length() - 4);
        }
        return s;
    }
}
