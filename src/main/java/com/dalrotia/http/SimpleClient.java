/*
 * Wires an OkHttpClient and a Retrofit instance for one base URL: a subclass calls attchBaseUrl
 * and only then createService, since retrofit stays null until then. The subclass's own intercept
 * runs first on every request and the given logging interceptor second, so the log shows any
 * headers the subclass added.
 */
package com.dalrotia.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instance for one base URL. The subclass is itself the interceptor that every
 * request passes through, before the logging interceptor.
 */
public abstract class SimpleClient implements Interceptor {

    private static final int TIMEOUT_SECONDS = 20;
    private Retrofit retrofit;

    /**
     * 绑定 baseUrl : 响应体按字符串(scalars)返回 , 其它类型用Gson
     */
    protected void attchBaseUrl(String baseUrl, HttpLoggingInterceptor loggingInterceptor) {
        // The same 20-second limit applies to connecting, reading and writing.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(this)
                .addInterceptor(loggingInterceptor)
                .build();
        // Calling this again replaces retrofit; services created earlier stay bound to the old
        // instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // What Retrofit does by itself on a device: callbacks run on the main thread.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> clz) {
        return retrofit.create(clz);
    }
}
