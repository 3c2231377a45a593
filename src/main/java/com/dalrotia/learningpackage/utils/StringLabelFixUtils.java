package com.dalrotia.learningpackage.utils;

/**
 * 题干/选项文字在富文本显示前的整理, 与主应用的StringLabelFixUtils相同.
 */
public class StringLabelFixUtils extends com.dalrotia.utils.StringLabelFixUtils {
}
