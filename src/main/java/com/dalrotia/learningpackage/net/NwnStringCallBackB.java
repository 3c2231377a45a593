/*
 * Uses the same raw-body dispatch as NwnCallBack: a non-empty body goes to the one-argument
 * onSuccess, and a null or empty one goes to onFailed with code 1. Here the toast is shown with
 * the application context from NwnConfig.
 */
package com.dalrotia.learningpackage.net;

import android.text.TextUtils;

import com.dalrotia.architecture.http.callback.BaseCallBack;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;

import retrofit2.Call;
import retrofit2.Response;

public abstract class NwnStringCallBackB extends BaseCallBack<String> {
    @Override
    protected void dispatchHttpSuccess(Call<String> call, Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
            onSuccess(response.body());
        } else {
            onFailed(1, "加载失败，请稍后重试");
        }
    }

    /**
     * Left empty, so subclasses implement only the one-argument form.
     */
    @Override
    public void onSuccess(int responseCode, String responseMsg, String responseData) {

    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showLovelyToast(NwnConfig.getApplication(),errorMsg);
        }
    }

    /**
     * 响应体不为空时回调
     * @param responseData 原始响应字符串
     */
    public abstract void onSuccess(String responseData);
}
