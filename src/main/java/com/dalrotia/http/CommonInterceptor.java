/*
 * OkHttp interceptor that adds common parameters, a signature and headers to outgoing requests
 * before passing them on. rebuildRequest picks a rebuild by method: POST gets fixed form fields, a
 * sign value and Authorization and Referer headers, GET gets fixed query parameters and a sign
 * over its whole query string, and other methods pass through. An exception while rebuilding is
 * reported to Sentry, and the unchanged request is sent. Each sign value is what MD5Utils.sortMap
 * returns for a map of parameter names to values.
 */
package com.dalrotia.http;

import android.os.Build;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;
import com.dalrotia.utils.TextZeroUtils;

import io.sentry.Sentry;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {


    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = rebuildRequest(chain.request());
        Response response = chain.proceed(request);

        return response;
    }

    private Request rebuildRequest(Request request) {
        Request newRequest;
        try {
            if ("POST".equals(request.method())) {
                newRequest = rebuildPostRequest(request);
            } else if ("GET".equals(request.method())) {
                newRequest = rebuildGetRequest(request);
            } else {
                newRequest = request;
            }
        } catch (Exception e) {
            // Falls back to the original request, so a failed rebuild does not stop the call.
            Sentry.capture(e);
            newRequest = request;
        }

        // Logs the URL actually sent, including any query parameters added for GET.
        LogUtils.i("requestUrl: " + newRequest.url().toString());
        return newRequest;
    }

    private Request rebuildPostRequest(Request request) {
        Map<String, Object> signParams = new HashMap<>();
        RequestBody newRequestBody;
        RequestBody originalRequestBody = request.body();
        // Form bodies are copied field by field; the sign covers only the original fields, because
        // the fixed fields are added after it is computed.
        if (originalRequestBody instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            FormBody requestBody = (FormBody) request.body();
            int fieldSize = requestBody == null ? 0 : requestBody.size();
            for (int i = 0; i < fieldSize; i++) {
                builder.add(requestBody.name(i), requestBody.value(i));
                signParams.put(requestBody.name(i), requestBody.value(i));
            }
            String signValue = MD5Utils.sortMap(signParams);
            builder.add("appid", "your_app_id");
            builder.add("format", "form");
            builder.add("sign", signValue);
            builder.add("version", AppUtils.getAppVersion());
            builder.add("platform", "Android");

            newRequestBody = builder.build();
        } else if (originalRequestBody instanceof MultipartBody) {//如果是图片上传
            return request.newBuilder()
                    .addHeader("Authorization", TextZeroUtils.isEmptyString(LoginUtils.getToken()) ? "" : LoginUtils.getToken())
                    .addHeader("Referer", "https://api.example/apiv3/")
                    .build();
        } else {
            // Any other body, including none, is replaced by a form of just the fixed fields,
            // signed over an empty map; if building that form throws, the original body is kept.
            newRequestBody = originalRequestBody;
            try {
                String signValue = MD5Utils.sortMap(signParams);
                FormBody.Builder builder = new FormBody.Builder()
                        .add("appid", "your_app_id")
                        .add("format", "form")
                        .add("sign", signValue)
                        .add("version", AppUtils.getAppVersion())
                        .add("platform", "Android");
                newRequestBody = builder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // addHeader appends to any existing header of the same name; an empty token is sent as an
        // empty Authorization value.
        return request.newBuilder()
                .addHeader("Authorization", TextZeroUtils.isEmptyString(LoginUtils.getToken()) ? "" : LoginUtils.getToken())
                .addHeader("Referer", "https://api.example/apiv3/")
                .method(request.method(), newRequestBody)
                .build();
    }

    private Request rebuildGetRequest(Request request) {
        String url = request.url().toString();
        // Only the last '?' decides whether a query string already exists.
        int index = url.lastIndexOf("?");
        StringBuilder sb = new StringBuilder(url);
        // 有的get请求是已经添加了？配置串的，所以这里就只用考虑append & 符号
        if (index == -1) {
            // A URL without a query becomes path?&appid=..., and the empty segment this leaves is
            // skipped when parsing below; /a?x=1 becomes
            // /a?x=1&appid=...&format=form&version=...&platform=Android&system=<SDK level>.
            sb.append("?");
        }
        sb.append("&");
        sb.append("appid");
        sb.append("=");
        sb.append("your_app_id");
        sb.append("&");
        sb.append("format");
        sb.append("=");
        sb.append("form");
        sb.append("&");
        sb.append("version");
        sb.append("=");
        sb.append(AppUtils.getAppVersion());
        sb.append("&");
        sb.append("platform");
        sb.append("=");
        sb.append("Android");
        sb.append("&");
        sb.append("system");
        sb.append("=");
        sb.append(Build.VERSION.SDK_INT);
        // 请求signParams
        try {
            String postUrl = sb.toString();
            // Parses everything after the last '?', original query plus added fields, into a
            // name-to-value map; a name without '=' maps to an empty string and a repeated name
            // keeps its last value.
            String leftString = postUrl.substring(postUrl.lastIndexOf("?") + 1);
            String[] splitParams = leftString.split("&");
            Map<String, Object> params = new HashMap<>();
            for (String param : splitParams) {
                if (param.isEmpty()) {
                    continue;
                }
                String[] split = param.split("=");
                params.put(split[0], split.length > 1 ? split[1] : "");
            }
            String signValue = MD5Utils.sortMap(params);
            // The sign is appended last, so it is not among the parameters it was computed from.
            sb.append("&");
            sb.append("sign");
            sb.append("=");
            sb.append(signValue);
        } catch (Exception e) {
            // On failure the URL is still sent with the fixed fields but without sign.
            Sentry.capture(e);
        }

        // Only the URL is replaced; method, headers and body carry over from the original request.
        Request.Builder requestBuilder = request.newBuilder();
        return requestBuilder
                .url(sb.toString())
                .build();
    }
}
