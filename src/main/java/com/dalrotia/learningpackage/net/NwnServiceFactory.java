/*
 * Hands out Retrofit service proxies, building each one once through NwnRetrofitClient and caching
 * it by base URL. Both APIs read their URL from NwnHttpConstants at call time.
 */
package com.dalrotia.learningpackage.net;

import java.util.HashMap;

public class NwnServiceFactory {

    private static final HashMap<String, Object> ApiServiceUrlMap = new HashMap<>();


    private static final NwnRetrofitClient getClient(String baseUrl) {
        return NwnRetrofitClient.getInstance(baseUrl);
    }

    private static final <T> T getApiService(final String baseUrl, final Class<T> serviceClass) {
        // The cache key is the URL alone, so each base URL has to stay paired with a single
        // service interface. getTiKuApiV2 uses the same URL and interface as getTiKuApi and
        // returns the same object.
        if (ApiServiceUrlMap.get(baseUrl) == null) {
            ApiServiceUrlMap.put(baseUrl, getClient(baseUrl).createService(serviceClass));
        }
        return (T) ApiServiceUrlMap.get(baseUrl);
    }

    public static final NwnServices getLearnPackageApi() {
        return getApiService(NwnHttpConstants.APP_LEARN_BASE_URL, NwnServices.class);
    }

    public static final TikuServices getTiKuApi() {
        return getApiService(NwnHttpConstants.APP_BASE_URL, TikuServices.class);
    }

    /**
     * 题库的tiku api v2
     */
    public static final TikuServices getTiKuApiV2() {
        return getApiService(NwnHttpConstants.APP_BASE_URL, TikuServices.class);
    }
}
