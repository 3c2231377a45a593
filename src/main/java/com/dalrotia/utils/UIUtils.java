package com.dalrotia.utils;

/**
 * 同 {@link com.dalrotia.architecture.utils.UIUtils}
 */
public class UIUtils extends com.dalrotia.architecture.utils.UIUtils {
}
