/*
 * Caches one RetrofitClient per base URL string and creates it on first request. A client is
 * flagged youke only when its URL equals the current APP_YOUKE_BASE_URL.
 */
package com.dalrotia.http;

import android.text.TextUtils;

import java.util.HashMap;

public class RetrofitUtils {

    private static final HashMap<String, RetrofitClient> CLIENT_MAP = new HashMap<>();

    public static RetrofitClient getInstance(String baseUrl) {
        if (CLIENT_MAP.get(baseUrl) == null) {
            boolean isYouke = TextUtils.equals(HttpConstants.APP_YOUKE_BASE_URL, baseUrl);
            CLIENT_MAP.put(baseUrl, new RetrofitClient(baseUrl, isYouke));
        }

        return CLIENT_MAP.get(baseUrl);
    }
}
