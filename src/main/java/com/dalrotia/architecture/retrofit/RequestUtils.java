/*
 * Static helpers that start and cancel Retrofit calls, ignoring a null call.
 */
package com.dalrotia.architecture.retrofit;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Retrofit 请求的发起与取消
 */
public class RequestUtils {

    /**
     * 异步发起请求 , 返回同一个call
     */
    public static <T> Call<T> callEnqueue(Call<T> call, Callback<T> callback) {
        if (call != null) {
            // Runs the request asynchronously and hands its result to the callback; a null call is
            // returned as null.
            call.enqueue(callback);
        }
        return call;
    }

    /**
     * 取消还没结束的请求 , null 时不做事
     */
    public static void cancelCall(Call<?> call) {
        // The isCanceled check skips calls that were already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
