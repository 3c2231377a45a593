/*
 * Routes every finished Retrofit call to exactly one handler. A status of exactly 200 goes to the
 * subclass's dispatchHttpSuccess. Any other status is wrapped in an HttpException and sent to
 * onFailed, as is any transport failure unless the call was cancelled. onResponse and onFailure
 * are final, so subclasses customise behaviour only through dispatchHttpSuccess, onFailed and
 * onCancel. onFailed classifies the throwable into code 0, 1 or 2, and doHandleError turns that
 * code into a user message passed to the abstract onFailed(int, String).
 */
package com.dalrotia.http.callback;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.http.ResponseException;

import io.sentry.Sentry;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * @description 数据回调基类
 */

public abstract class BaseCallBack<T> implements Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        dispatchResponse(call, response);
    }

    private void dispatchResponse(Call<T> call, Response<T> response) {

        // Only 200 counts as success. A 201 or 204 is treated as a failure and reaches onFailed as
        // an HttpException.
        if (response.code() == 200) {
            dispatchHttpSuccess(call, response);
        } else {
            onFailed(call, new HttpException(response));
        }
    }


    @Override
    public final void onFailure(Call<T> call, Throwable t) {

        // A cancelled call goes to onCancel, which does nothing by default, so cancelling produces
        // no error message.
        if (call != null && call.isCanceled()) {
            onCancel(call, t);
        } else {
            onFailed(call, t);
        }
    }

    /**
     * 请求成功后的回调
     *
     * @param call
     * @param response
     */
    protected abstract void dispatchHttpSuccess(Call<T> call, Response<T> response);

    /**
     * Faild回调
     */
    @CallSuper
    public void onFailed(Call<T> call, Throwable exception) {
        // An override that skips super never reaches logException, so the onFailed(int, String)
        // callback is not fired.
        logException(exception);
    }

    protected void onCancel(@NonNull Call<T> call, Throwable exception) {

    }

    public abstract void onSuccess(Call<T> call, int code, String msg, String data);

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFailed(int errorCode, String errorMessage);

    /**
     * 不同异常的 错误统一处理
     *
     * @param paramErrCode
     */
    public void doHandleError(int paramErrCode) {
        // Code 0 means the device has no usable network, and 2 means the network is up but the
        // server could not be reached. Code 1 and any unknown code give an empty message, which
        // SimpleCallBackB does not toast.
        switch (paramErrCode) {

            case 0:
                onFailed(0, "网络不给力，请检查你的网络设置");
                break;

            case 1:
                onFailed(1, "");
                break;

            case 2:
                onFailed(2, "服务器好像出了点问题，正在全力抢修中...");
                break;

            default:
                onFailed(1, "");
                break;
        }
    }

    private void judgeTheConnect(String paramRequestCallUrl, Throwable paramExceptionInfo) {

        String baseUrl = "www.baidu.com";
        try {
            Process ipProcess = Runtime.getRuntime().exec("ping -c 3 -w 10 " + baseUrl);
            // ping的状态
            int ipResultStatus = ipProcess.waitFor();

            String tempResult;

            if (ipResultStatus == 0) {
                tempResult = "ping " + baseUrl + " is ok";
            } else {
                tempResult = "ping " + baseUrl + " is not ok";
            }

            Sentry.capture(
                    "收集网络连接日志" + "---requestUrl--" + paramRequestCallUrl + "---pingResult--" + tempResult + "--exception:" + paramExceptionInfo);
        } catch (Exception paramThrowable) {
        }
    }


    //按异常类型分发错误并打印错误日志
    private void logException(Throwable paramThrowable) {
        // The order of the checks matters. ConnectException and NoRouteToHostException extend
        // SocketException, and SSLHandshakeException extends SSLException, which extends
        // IOException. Each subclass must therefore be tested before its parent, or the parent's
        // branch would catch it first.
        if (paramThrowable instanceof ResponseException) {
            doHandleError(1);
        } else if (paramThrowable instanceof HttpException) {
            HttpException httpException = (HttpException) paramThrowable;
            if (httpException.code() == 401) {
                doHandleError(1);
            } else if (httpException.code() == 403) {
                doHandleError(1);
            } else if (httpException.code() == 428) {
                doHandleError(1);
            } else {
                doHandleError(1);
            }
        } else if (paramThrowable instanceof JSONException) {
            doHandleError(1);
        } else if (paramThrowable instanceof UnknownHostException) {
            doHandleError(0);
        } else if (paramThrowable instanceof NoRouteToHostException) {
            doHandleError(1);
        } else if (paramThrowable instanceof ConnectException) {
            // A refused connection while the device reports a network is blamed on the server (2).
            // Without a network it is reported as connectivity (0).
            if (NetUtils.hasNetwork(BaseApplication.getApplication())) {
                doHandleError(2);
            } else {
                doHandleError(0);
            }
        } else if (paramThrowable instanceof SocketException) {
            doHandleError(0);
        } else if (paramThrowable instanceof SocketTimeoutException) {
            doHandleError(1);
        } else if (paramThrowable instanceof FileNotFoundException) {
            doHandleError(1);
        } else if (paramThrowable instanceof SSLHandshakeException) {
            doHandleError(1);
        } else if (paramThrowable instanceof SSLException) {
            doHandleError(1);
        } else if (paramThrowable instanceof IOException) {
            doHandleError(1);
        } else {
            doHandleError(1);
        }
        // Logging happens after onFailed has already run for this throwable.
        LogUtils.d("http", "------->throwable:" + paramThrowable);
    }

}
