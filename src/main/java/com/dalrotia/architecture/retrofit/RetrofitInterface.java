package com.dalrotia.architecture.retrofit;

import okhttp3.OkHttpClient;

/**
 * Declares setup of a base URL with an OkHttp client and creation of Retrofit service
 * implementations from interfaces.
 */
public interface RetrofitInterface {

    /**
     * e.g
     * https://api.github.com/
     *
     * @param baseUrl
     * @param okHttpClient
     */
    void initBaseUrl(String baseUrl, OkHttpClient okHttpClient);

    <T> T createService(Class<T> service);
}
