/*
 * Converts between JSON strings and objects with Gson, creating a fresh Gson for every call so no
 * instance is shared.
 */
package com.pelvavex.live.util;

import com.google.gson.Gson;

public class GsonUtils {
    /**
     * use to object dataBean
     */
    public static <T extends Object> T fromJson2(String gsonStr, Class<T> classT) {
        return new Gson().fromJson(gsonStr, classT);
    }

    /**
     * object to json string
     */
    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }
}
