package com.dalrotia.learningpackage.utils;

/**
 * 软键盘工具, 与主应用的KeyboardUtils相同.
 */
public class KeyboardUtils extends com.dalrotia.utils.KeyboardUtils {
}
