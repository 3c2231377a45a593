/*
 * Callback for requests whose successful reply needs no handling: onSuccess is empty and failures
 * use SimpleCallBackA's inherited onFailed.
 */
package com.dalrotia.view.activity;

import com.dalrotia.http.callback.SimpleCallBackA;

import retrofit2.Call;

class NoOpCallBack extends SimpleCallBackA {
    final MainActivity mainActivity;

    NoOpCallBack(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
    }
}
