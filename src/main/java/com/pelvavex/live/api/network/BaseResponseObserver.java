/*
 * Turns Retrofit responses arriving through an RxJava Observer into one onSuccess(T) call and
 * shows toasts for failures. onNext passes each item to handleResponse, which checks the HTTP
 * error body first and then the ResponseBean code. Code 200 yields data, session-invalid codes are
 * dropped silently, and other codes go to interceptError before any toast. Subclasses override
 * interceptError and return true to suppress the default toast.
 */
package com.pelvavex.live.api.network;

import android.content.Context;
import android.text.TextUtils;

import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public abstract class BaseResponseObserver<T> implements Observer {

    private Context context;

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be a Retrofit Response; the generic part of this cast is
        // unchecked.
        handleResponse((Response<ResponseBean<T>>) o);
    }

    @Override
    @Deprecated
    public void onError(Throwable e) {
        // A throwable carries no server code, so a fixed 9999 goes to interceptError; if
        // interceptError or the toast throws, a generic server error string is shown instead.
        int errorCode = 9999;
        try {
            if (!interceptError(errorCode, e.getMessage())) {
                CommonUtils.showToast(context, e.getMessage());
            }
        } catch (Exception ex) {
            CommonUtils.showToast(context, R.string.server_error);
        }
    }

    @Override
    public void onComplete() {

    }

    public BaseResponseObserver(Context context) {
        this.context = context;
    }

    public void handleResponse(Response<ResponseBean<T>> response) {
        if (response.errorBody() != null) {
            if (!interceptError(response.code(), response.message())) {
                CommonUtils.showToast(context, response.message());
            }
        } else {
            ResponseBean<T> body = response.body();
            if (body != null) {
                if (body.code == 200) {
                    onSuccess(body.data);
                } else if (ResponseCodeChecker.isSessionInvalid(body)) {
                } else if (interceptError(body.code, body.msg)) {
                } else if (!TextUtils.isEmpty(body.msg)) {
                    CommonUtils.showToast(context, body.msg);
                }
            } else {
                // A successful response without a body still counts as success, with null data.
                onSuccess(null);
            }
        }
    }


    /**
     * 是否拦截错误,处理错误消息后需要返回true,不处理不返回
     *
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     * @return 是否拦截错误
     */
    public boolean interceptError(int errorCode, String errorMessage) {
        return false;
    }

}
