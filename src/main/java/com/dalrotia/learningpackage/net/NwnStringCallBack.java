/*
 * Callback that unwraps the service's JSON envelope and passes its retcode, message and data to
 * the three-argument onSuccess. An optional symbol picks one field out of the data object.
 */
package com.dalrotia.learningpackage.net;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.dalrotia.architecture.http.callback.BaseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class NwnStringCallBack extends BaseCallBack<String> {
    /**
     * Empty means the data value is delivered whole.
     */
    private String responseSymbol = "";

    public NwnStringCallBack(String responseSymbol) {
        this.responseSymbol = responseSymbol;
    }

    public NwnStringCallBack() {
    }

    @CallSuper
    @Override
    protected void dispatchHttpSuccess(Call<String> call, Response<String> response) {
        // These defaults reach onSuccess unchanged when the body is null or empty, giving
        // onSuccess(-1, "", "").
        int code = -1;
        String msg = "";
        String dataResponse = "";
        if (!TextUtils.isEmpty(response.body())) {
            try {
                JSONObject json = new JSONObject(response.body());
                code = json.optInt("retcode", -1);
                msg = json.optString("message", "");
                dataResponse = json.optString("data", "");
                // Example: with symbol "list" and body
                // {"retcode":0,"message":"ok","data":{"list":[1,2]}}, onSuccess gets 0, "ok" and
                // "[1,2]". If data is not a JSON object, this parse throws and the catch branch
                // runs.
                if (!TextUtils.isEmpty(responseSymbol) && !TextUtils.isEmpty(dataResponse)) {
                    JSONObject data = new JSONObject(dataResponse);
                    dataResponse = data.optString(responseSymbol, "");
                }
            } catch (JSONException e) {
                // After a parse failure, onFailed is called and onSuccess still follows, with the
                // defaults of an empty body rather than the fields read before the error.
                onFailed(1, "加载失败，请稍后重试");
                e.printStackTrace();
                code = -1;
                msg = "";
                dataResponse = "";
            }
        }
        onSuccess(code, msg, dataResponse);
    }
    /**
     * Empty by default, so a parse failure stays silent unless a subclass overrides this.
     */
    @Override
    public void onFailed(int errorCode, String errorMsg) {

    }
}
