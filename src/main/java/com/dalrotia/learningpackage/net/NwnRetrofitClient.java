/*
 * Builds and caches one Retrofit client per base URL. Each client carries an HTTP logging
 * interceptor that prints bodies only when logging is enabled. Request interception is handed to
 * one shared CommonInterceptor. getInstance is the entry point; the private constructor passes the
 * base URL and the logging interceptor to the parent's attchBaseUrl.
 */
package com.dalrotia.learningpackage.net;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.http.CommonInterceptor;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class NwnRetrofitClient extends NwnSimpleClient implements HttpLoggingInterceptor.Logger {
    /**
     * 存储retrofit客户端的map，根据baseurl存储
     */
    private static final HashMap<String, NwnRetrofitClient> CLIENT_MAP = new HashMap<>();
    private static final Interceptor tokenizedInterceptor = new CommonInterceptor();

    /**
     * 构建Retrofit客户端
     *
     * @param baseUrl 链接
     * @return 返回RetrofitClient
     */
    public static NwnRetrofitClient getInstance(String baseUrl) {
        NwnRetrofitClient RetrofitClient;
        // A URL seen before gets the same client back, so all services built for that URL share
        // one configuration. Nothing in this class removes entries from the map.
        if (CLIENT_MAP.get(baseUrl) == null) {
            RetrofitClient = new NwnRetrofitClient(baseUrl);
            CLIENT_MAP.put(baseUrl, RetrofitClient);
        } else {
            RetrofitClient = CLIENT_MAP.get(baseUrl);
        }
        return RetrofitClient;
    }

    /**
     * 构造方法
     *
     * @param baseUrl 链接
     */
    private NwnRetrofitClient(String baseUrl) {
        // Level BODY logs headers and bodies through log(). With NONE the interceptor writes
        // nothing, so log() is not called while logging is off.
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(this)
                .setLevel(LogUtils.isLoggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        attchBaseUrl(baseUrl, httpLoggingInterceptor);
    }

    /**
     * 重写HttpLoggingInterceptor方法，
     * 在里面打印log日志
     *
     * @param message json字符串
     */
    @Override
    public void log(String message) {
        logHttp(message);
    }

    protected void logHttp(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }

        String tag = "http";
        try {
            // Only text that starts and ends with matching braces or brackets is pretty-printed as
            // JSON. Anything else, such as header lines, is written as plain debug text.
            if ((response.startsWith("{") && response.endsWith("}")) || (response.startsWith("[") && response.endsWith("]"))) {
                LogUtils.json(tag, response);
            } else {
                LogUtils.d(tag, response);
            }
        } catch (OutOfMemoryError oom) {
            System.gc();
            oom.printStackTrace();
        }
    }

    /**
     * 拦截器接口
     *
     * @param chain 拦截器
     * @return 返回Response
     * @throws IOException 返回异常
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return tokenizedInterceptor.intercept(chain);
    }


}
