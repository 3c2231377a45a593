/*
 * Turns Retrofit's callback into a success-or-error contract. Responses with HTTP 200 go to the
 * subclass through dispatchHttpSuccess. Other status codes and non-canceled transport failures are
 * classified by exception type into an ErrorNetConstant category. That category reaches the
 * abstract onFailed(int, String) with a user-facing message. Canceled calls go to onCancel
 * instead, which does nothing unless overridden.
 */
package com.dalrotia.architecture.http.callback;

import static com.dalrotia.architecture.http.ErrorNetConstant.ERROR_DATA;
import static com.dalrotia.architecture.http.ErrorNetConstant.ERROR_NET;
import static com.dalrotia.architecture.http.ErrorNetConstant.ERROR_SERVER;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.dalrotia.architecture.http.ResponseException;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.learningpackage.NwnConfig;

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

public abstract class BaseCallBack<T> implements Callback<T> {
    // callback 回复网络状态
    public abstract void onSuccess(int type, String url, String response);

    /**
     * Receives the final error category from doHandleError: ERROR_NET or ERROR_SERVER with a
     * message, otherwise ERROR_DATA with an empty message.
     */
    public abstract void onFailed(int type, String network_problems);

    // logic 处理网络状态
    protected abstract void dispatchHttpSuccess(Call<T> call, Response<T> response);

    /**
     * Final, so every response passes through dispatchResponse; subclasses take part only through
     * dispatchHttpSuccess and the failure hooks.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        dispatchResponse(call, response);
    }

    private void dispatchResponse(Call<T> call, Response<T> response) {
        // Only exactly 200 counts as success; a 201 or 204 is wrapped in an HttpException and ends
        // up reported as ERROR_DATA.
        if (response.code() == 200) {
            dispatchHttpSuccess(call, response);
        } else {
            onFailed(call, new HttpException(response));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // A call canceled by the client also arrives here; diverting it to onCancel keeps
        // cancellations from producing a user-facing error.
        if (call != null && call.isCanceled()) {
            onCancel(call, t);
        } else {
            onFailed(call, t);
        }
    }

    protected void onCancel(@NonNull Call<T> call, Throwable t) {

    }

    /**
     * Overrides must call super, since this is the only path from a throwable through
     * doHandleError to onFailed(int, String); logging happens after the callback has run.
     */
    @CallSuper
    public void onFailed(Call<T> call, Throwable throwable) {
        if (throwable instanceof ResponseException) {

            doHandleError(ERROR_DATA);
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 401) {
                doHandleError(ERROR_DATA);
            } else if (httpException.code() == 403) {
                doHandleError(ERROR_DATA);
            } else if (httpException.code() == 428) {
                doHandleError(ERROR_DATA);
            }else {
                doHandleError(ERROR_DATA);
            }
        } else if (throwable instanceof JSONException) {
            doHandleError(ERROR_DATA);
        } else if (throwable instanceof UnknownHostException) {
            doHandleError(ERROR_NET);
        } else if (throwable instanceof NoRouteToHostException) {
            // NoRouteToHostException and ConnectException both extend SocketException, so they
            // must be tested before the SocketException branch or they would be reported as
            // ERROR_NET.
            doHandleError(ERROR_DATA);
        } else if (throwable instanceof ConnectException) {
            // A refused connection while the device has a network is reported as ERROR_SERVER;
            // with no network it is reported as ERROR_NET.
            if (NetUtils.hasNetwork(NwnConfig.getApplication())) {
                doHandleError(ERROR_SERVER);
            } else {
                doHandleError(ERROR_NET);
            }
        } else if (throwable instanceof SocketException) {
            doHandleError(ERROR_NET);
        } else if (throwable instanceof SocketTimeoutException) {
            doHandleError(ERROR_DATA);
        } else if (throwable instanceof FileNotFoundException) {
            doHandleError(ERROR_DATA);
        } else if (throwable instanceof SSLHandshakeException) {
            // SSLHandshakeException extends SSLException, so it is tested first.
            doHandleError(ERROR_DATA);
        } else if (throwable instanceof SSLException) {
            doHandleError(ERROR_DATA);
        } else if (throwable instanceof IOException) {
            doHandleError(ERROR_DATA);
        } else {
            doHandleError(ERROR_DATA);
        }

        LogUtils.d("http", "------->throwable:" + throwable);
    }

    /**
     * Only ERROR_NET and ERROR_SERVER carry a message; every other code, including
     * ERROR_DATA_EMPTY and ERROR_EMPETY_OTHER_TYPE, falls to the default and is sent as ERROR_DATA
     * with an empty string.
     */
    public void doHandleError(int errorType) {
        switch (errorType) {
            case ERROR_NET:
                onFailed(ERROR_NET, "网络不给力，请检查你的网络设置");
                break;
            case ERROR_SERVER:
                onFailed(ERROR_SERVER, "服务器好像出了点问题，正在全力抢修中...");
                break;
            default:
                onFailed(ERROR_DATA, "");
                break;
        }
    }

    private void judgeTheConnect(String requestUrl, final Throwable exception) {
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 10 " + ip);// ping网址3次
            int status = p.waitFor();
            String pingResult = "";
            if (status == 0) {
                pingResult = "ping www.baidu.com is ok";
            } else {
                pingResult = "ping www.baidu.com is not ok";
            }

            Sentry.capture("收集网络连接日志---requestUrl--" + requestUrl + "---pingResult--" + pingResult + "--exception:" + exception);
        } catch (Exception e) {
        }
    }
}
