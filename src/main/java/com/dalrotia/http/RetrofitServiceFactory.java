/*
 * Hands out one API service per base URL, built lazily from the client that RetrofitUtils caches
 * for that URL. The map is keyed on the URL string alone, so the three getters need distinct base
 * URLs. If two shared a URL, one getter would receive the other's service and fail the unchecked
 * cast at its caller.
 */
package com.dalrotia.http;

import com.dalrotia.http.apis.PelvavexLearnPackageServices;
import com.dalrotia.http.apis.PelvavexServices;
import com.dalrotia.http.apis.PelvavexYoukeService;

import java.util.HashMap;

public class RetrofitServiceFactory {

    //以 baseUrl 作为 key，把对应的 api 服务缓存在 map 中
    private static final HashMap<String, Object> ApiServiceUrlMap = new HashMap<>();

    private static RetrofitClient getClient(String baseUrl) {
        return RetrofitUtils.getInstance(baseUrl);
    }

    //取出API服务
    private static <T> T getApiService(String baseUrl, Class<T> clz) {
        // A null entry means the service has not been built yet. The first call for a URL creates
        // it, and every later call reuses it.
        if (ApiServiceUrlMap.get(baseUrl) == null) {
            ApiServiceUrlMap.put(baseUrl, getClient(baseUrl).createService(clz));
        }
        return (T) ApiServiceUrlMap.get(baseUrl);
    }

    /**
     * 得到网络接口
     */
    public static PelvavexServices getNormalApi() {
        return getApiService(HttpConstants.APP_BASE_URL, PelvavexServices.class);
    }

    /**
     * 套餐学习接口
     */
    public static PelvavexLearnPackageServices getLearnPackageApi() {
        return getApiService(HttpConstants.APP_LEARN_BASE_URL, PelvavexLearnPackageServices.class);
    }

    /**
     * 有课数据地址
     */
    public static PelvavexYoukeService getYoukeApi() {
        return getApiService(HttpConstants.APP_YOUKE_BASE_URL, PelvavexYoukeService.class);
    }

}
