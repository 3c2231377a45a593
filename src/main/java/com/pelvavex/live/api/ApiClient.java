/*
 * Builds one shared Retrofit-backed ApiService on first use and returns the same instance
 * afterwards. Creation runs under a class lock with double-checked locking on the volatile
 * retrofit field. It also builds the single OkHttpClient with timeouts, custom SSL, a header
 * interceptor and a body logger. Each request passes through the header interceptor, which swaps
 * in headers from ApiHeaders, and then through the logger. The application context from the first
 * call is kept for building those headers; contexts passed on later calls are ignored.
 */
package com.pelvavex.live.api;

import android.content.Context;

import com.google.gson.Gson;
import com.quanoto.base.log.LogUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * <pre>
 * retrofit2.界面调用请使用RxJava的观察者模式
 * </pre>
 */

public class ApiClient {

    private volatile static Retrofit retrofit;
    private static ApiService apiService;
    private static OkHttpClient okHttpClient;
    private static Context appContext;

    private static final String TAG = ApiClient.class.getSimpleName();

    public static ApiService getService(Context applicationContext) {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    // Retrofit uses the first converter that accepts a type, so scalars, listed
                    // first, takes plain strings and primitives before Gson, which accepts every
                    // type. Every Observable subscribes on io by default; callers still switch
                    // threads for UI work.
                    retrofit = new Retrofit.Builder()
                            .baseUrl("https://live.example/api/")
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(new Gson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                            .client(createHttpClient())
                            .build();
                    apiService = retrofit.create(ApiService.class);
                    // The header interceptor reads this field on each request rather than
                    // capturing it when the client is built.
                    appContext = applicationContext;
                }
            }
        }
        return apiService;
    }

    private static OkHttpClient createHttpClient() {
        // Reached only from inside the lock in getService, so the client is built at most once,
        // together with Retrofit.
        if (okHttpClient == null) {
            // Both timeouts are 30 seconds. Application interceptors run in the order they are
            // added, so the logger sees the headers the header interceptor has already set.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(createHeaderInterceptor())
                    .addInterceptor(createLoggingInterceptor());

            SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(null, null, null);
            // Replaces the default TLS setup with the socket factory and trust manager supplied by
            // SslUtils.
            builder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);

            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * BODY level logs request and response lines, headers and full bodies, passing each line to
     * the logger below.
     */
    private static HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // keep the bearer token out of the log
                if (message.startsWith("Authorization:")) {
                    // Matching is on the start of the line, so only the header line is masked, not
                    // text inside a body.
                    message = "Authorization: ****";
                }
                LogUtils.e(TAG, "retrofit = " + message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Request.Builder builder = chain.request().newBuilder();
                // builder.headers replaces every existing header, so headers set on the original
                // request are dropped and only the ApiHeaders map is sent.
                builder.headers(Headers.of(ApiHeaders.buildHeaders(appContext)));
                return chain.proceed(builder.build());
            }
        };
    }

}
