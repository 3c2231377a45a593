/*
 * Sends a login map to the createUser API and relays the outcome to the attached LoginView. The
 * network check runs first, and without a connection the view gets onRequestNetOff and no request
 * starts. Otherwise onRequestStart fires, the call runs on an IO thread, and its callbacks come
 * back on the main thread. Each callback is dropped when the view is no longer active.
 */
package com.pelvavex.live.biz.login;

import android.content.Context;

import com.quanoto.base.base.BasePresenter;
import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLUserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * The map is sent as given, so the caller decides which keys are present.
     */
    public void login(Map<String, String> data) {
        if (!CommonUtils.isNetConnected(getContext())) {
            CommonUtils.showToast(getContext(), R.string.net_off);
            getView().onRequestNetOff();
            return;
        }
        getView().onRequestStart();
        ApiClient.getService(getContext())
                .createUser(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLUserBean>(getContext()) {
                    @Override
                    public void onSuccess(ZGLUserBean user) {
                        // Guards against the activity having been detached while the request was
                        // in flight.
                        if (!isViewActive()) {
                            return;
                        }
                        getView().onUserLoaded(user);
                    }

                    @Override
                    public boolean interceptError(int code, String msg) {
                        // Returns true whether or not a view is active, and this presenter reports
                        // errors only through onLoginError, never through onRequestError.
                        if (!isViewActive()) {
                            return true;
                        }
                        getView().onLoginError(code,msg);
                        return true;
                    }

                    @Override
                    public void onComplete() {
                        // Calls super first so the base observer's completion still runs when the
                        // view is gone.
                        super.onComplete();
                        if (!isViewActive()) {
                            return;
                        }
                        getView().onRequestComplete();
                    }
                });
    }
}
