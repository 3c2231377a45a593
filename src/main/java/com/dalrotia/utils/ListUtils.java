package com.dalrotia.utils;

/**
 * 同 {@link com.dalrotia.architecture.utils.ListUtils}
 */
public class ListUtils extends com.dalrotia.architecture.utils.ListUtils {
}
