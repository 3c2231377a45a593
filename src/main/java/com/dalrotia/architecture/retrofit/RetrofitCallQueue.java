/*
 * Declares tracking of enqueued Retrofit calls so they can be canceled individually or all at
 * once.
 */
package com.dalrotia.architecture.retrofit;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;

public interface RetrofitCallQueue {

    <T> Call<T> callEnqueue(@NonNull Call<T> call, Callback<T> callback);

    <T> void cancelCall(@NonNull Call<T> call);

    void cancelAllCall();
}
