/*
 * Text emptiness check that hands every call to TextZeroUtils.isEmptyString.
 */
package com.dalrotia.architecture.utils;

/**
 * 文字判空 : null , 空白 或 "null" 都当作空
 */
public class NwnTextUtils {

    public static boolean isEmpty(String str) {
        return com.dalrotia.utils.TextZeroUtils.isEmptyString(str);
    }
}
