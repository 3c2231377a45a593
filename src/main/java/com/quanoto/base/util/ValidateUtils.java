/*
 * Emptiness checks for text, collections, maps and arrays.
 */
package com.quanoto.base.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class ValidateUtils {

    public static boolean isEmpty(CharSequence str) {
        // The literal text "null" also counts as empty, as do null and zero length.
        return str == null || str.length() == 0 || "null".equals(str.toString());
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Dispatches on the runtime type so values typed as Object get the same rules. Arrays are
     * measured by reflection, and any other non-null object is never empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return isEmpty((CharSequence) obj);
        }
        if (obj instanceof Collection) {
            return isEmpty((Collection<?>) obj);
        }
        if (obj instanceof Map) {
            return isEmpty((Map<?, ?>) obj);
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        return false;
    }
}
