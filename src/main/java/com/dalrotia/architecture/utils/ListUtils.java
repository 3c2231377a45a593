/*
 * Null-tolerant emptiness check for any Collection.
 */
package com.dalrotia.architecture.utils;

import java.util.Collection;

/**
 * 集合判空
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
