/*
 * Reduces a password to its ASCII letters and digits, and returns an empty string for null input.
 */
package com.dalrotia.utils;

import java.util.regex.Pattern;

/**
 * 密码格式化工具  不进行基础判断
 */
public class PassWordFormatUtils {


    /**
     * 格式化密码, 去掉字母和数字以外的字符
     */
    public static String formaterPassWord(String psd){
        try {
            // Negated class, so anything outside A–Z, a–z and 0–9 is removed: "a b-1" becomes
            // "ab1".
            String regEx="[^a-zA-Z0-9]";
            Pattern p = Pattern.compile(regEx);
            String str = p.matcher(psd).replaceAll("").trim();
            return str;
        } catch (NullPointerException e) {
            e.printStackTrace();
            // 如果输入为null,返回空字符串
            return "";
        }
    }
}
