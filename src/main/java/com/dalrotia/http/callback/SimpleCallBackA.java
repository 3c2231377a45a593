/*
 * Unwraps a JSON envelope from the raw string body, reading retcode, message and data. When a
 * symbol was given, data is narrowed to that key inside data. Session codes are then handled:
 * 50001 logs out and 50002 opens GlobalDialogActivity, and both return without calling onSuccess.
 * Code 20000 posts RefreshAuthCodeEvent but still delivers the result.
 */
package com.dalrotia.http.callback;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.dalrotia.base.BaseApplication;
import com.dalrotia.events.youke.RefreshAuthCodeEvent;
import com.dalrotia.utils.LogoutUtils;
import com.dalrotia.view.activity.GlobalDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description 通过ResultCode的返回状态值
 */

public abstract class SimpleCallBackA extends BaseCallBack<String> {
    //分层  为最外层
    private String responseSymbol = "";

    public SimpleCallBackA() {
    }

    public SimpleCallBackA(String paramResponseSymbol) {
        responseSymbol = paramResponseSymbol;
    }

    @CallSuper
    @Override
    protected void dispatchHttpSuccess(Call<String> call, Response<String> response) {
        // These defaults mean an empty body yields onSuccess(call, -1, "", "").
        String data = "";
        int responsecode = -1;
        String message = "";

        //验证Response body
        if (!TextUtils.isEmpty(response.body())) {
            try {
                JSONObject jo = new JSONObject(response.body());
                responsecode = jo.optInt("retcode", -1);
                message = jo.optString("message", "");
                data = jo.optString("data", "");

                //是否为分层数据  (获取到第一层)
                if (!TextUtils.isEmpty(responseSymbol) && !TextUtils.isEmpty(data)) {
                    JSONObject joChild = new JSONObject(data);
                    data = joChild.optString(responseSymbol, "");
                }
            } catch (JSONException e) {
                // Malformed JSON stops here, so onSuccess is never called. The default onFailed
                // below ignores the message.
                onFailed(1, "加载失败，请稍后重试");
                e.printStackTrace();
                return;
            }
        }

        if (responsecode == 50001) {
            //强制退出
            LogoutUtils.logout();
            return;
        } else if (responsecode == 50002) {
            final Intent i = new Intent(BaseApplication.getApplication(), GlobalDialogActivity.class);
            // The new-task flag is required because the activity is started from the application
            // context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getApplication().startActivity(i);
            return;
        }

        //通知刷新授权码
        if (responsecode == 20000) {
            EventBus.getDefault().post(new RefreshAuthCodeEvent());
        }
        onSuccess(call, responsecode, message, data);
    }

    @Override
    public void onSuccess(Call<String> call, Response<String> response) {

    }

    @Override
    public void onFailed(int code, String msg) {

    }
}
