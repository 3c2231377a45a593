/*
 * Passes a non-empty raw body straight to onSuccess(String) without inspecting any result code. An
 * empty body and every failure are reported through a toast.
 */
package com.dalrotia.http.callback;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseApplication;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description 该数据回调  不通过ResultCode的返回状态值 而是取出Response接口返回的结果
 */

public abstract class SimpleCallBackB extends BaseCallBack<String> {

    @Override
    protected void dispatchHttpSuccess(Call<String> call, Response<String> response) {

        // A null or empty body counts as a failure, even though the status was 200.
        if (!TextUtils.isEmpty(response.body())) {
            onSuccess(response.body());
        } else {
            //回调给外部
            onFailed(1, "加载失败，请稍后重试");
        }
    }

    @Override
    public void onSuccess(Call<String> call, Response<String> response) {

    }

    @Override
    public void onSuccess(Call<String> call, int code, String msg, String data) {

    }


    @Override
    public void onFailed(int errorCode, String errorMessage) {
        //若加载失败  toast弹框提示出去
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showLovelyToast(BaseApplication.getApplication(), errorMessage);
        }
    }

    //成功的回调
    public abstract void onSuccess(String data);

}
