/*
 * Configures one client for one base URL. It logs HTTP traffic through LogUtils and hands request
 * interception to one of two shared interceptors chosen by isYouke. Bodies are logged only when
 * LogUtils.isLoggable is set, and lines shaped like JSON go to the JSON logger.
 */
package com.dalrotia.http;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient extends SimpleClient implements HttpLoggingInterceptor.Logger {

    /**
     * Static, so every non-youke client shares this one interceptor object.
     */
    private static final Interceptor tokenizedInterceptor = new CommonInterceptor();
    private static final Interceptor youkeInterceptor = new CommonYoukeInterceptor();
    private final boolean isYouke;

    public RetrofitClient(String baseUrl, boolean isYouke) {
        this.isYouke = isYouke;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(this);
        // Read once at construction, so a later change to isLoggable leaves this client's level as
        // it was.
        loggingInterceptor.setLevel(LogUtils.isLoggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        attchBaseUrl(baseUrl, loggingInterceptor);
    }

    @Override
    public void log(String message) {
        logHttp(message);

    }

    protected void logHttp(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            String tag = "http";

            // Only the first and last characters are checked. For example "{}" goes to
            // LogUtils.json, while "{x" goes to LogUtils.d.
            if ((message.startsWith("{") && message.endsWith("}"))
                    || (message.startsWith("[") && message.endsWith("]"))) {
                LogUtils.json(tag, message);
            } else {
                LogUtils.d(tag, message);
            }
        } catch (OutOfMemoryError e) {
            // Formatting a very large body can run out of memory. The error is caught so that
            // logging does not break the request.
            System.gc();
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!isYouke) {
            return tokenizedInterceptor.intercept(chain);
        } else {
            return youkeInterceptor.intercept(chain);
        }
    }
}
