/*
 * OkHttp interceptor that copies every request, sets its Authorization header from LoginUtils,
 * logs the final URL and sends the copy on down the chain.
 */
package com.dalrotia.http;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.TextZeroUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Youke requests: the stored third-party auth code goes in the Authorization header (empty when
 * there is none); the request is otherwise unchanged.
 */
public class CommonYoukeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String authCode = LoginUtils.getAuthCode();
        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Authorization", TextZeroUtils.isEmptyString(authCode) ? "" : authCode)
                .build();
        // The whole URL, query string included, goes to the log.
        LogUtils.i("requestUrl: " + request.url().toString());
        return chain.proceed(request);
    }
}
