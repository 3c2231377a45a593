/*
 * Shows a sign-in dialog whose button sends a sign-in request and whose close icon dismisses it.
 * signIn checks the network, shows a progress dialog and hides any earlier failure text. It then
 * runs submitSign on an IO thread and handles the result on the main thread. Success shows a toast
 * and dismisses the dialog; an intercepted error shows the failure text and leaves the dialog open
 * for another try. show and dismiss act only when the context is an Activity that is not
 * finishing.
 */
package com.pelvavex.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.view.CustomProgressDialog;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignInDialog extends Dialog implements View.OnClickListener {

    Context context;
    TextView failureText;

    public SignInDialog(@NonNull Context context) {
        super(context, R.style.ZGLDialog);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.zgl_view_signin, null);
        view.findViewById(R.id.tv_signin).setOnClickListener(this);
        view.findViewById(R.id.iv_signin_close).setOnClickListener(this);
        failureText = view.findViewById(R.id.tv_failure);
        setContentView(view);
        // Touching outside and pressing back are disabled, so the dialog closes only through the
        // close icon or a successful sign-in.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void show() {
        if (context instanceof Activity) {
            if ((Activity) context != null && !((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        if (context instanceof Activity) {
            if ((Activity) context != null && !((Activity) context).isFinishing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_signin) { //签到

            signIn();

        } else if (id == R.id.iv_signin_close) {    //关闭对话框

            dismiss();

        }
    }

    /**
     * 发送签到请求
     */
    private void signIn() {
        // When offline, shows a toast and returns without showing the progress dialog or sending a
        // request.
        if (!CommonUtils.isNetConnected(context)) {
            CommonUtils.showToast(context, R.string.net_off);
            return;
        }
        final CustomProgressDialog progressDialog = CustomProgressDialog.getInstance(context);
        progressDialog.show();
        // Clears the failure text from an earlier attempt before the new request.
        failureText.setVisibility(View.GONE);
        ApiClient.getService(context).submitSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        CommonUtils.showToast(SignInDialog.this.context, SignInDialog.this.getContext().getString(R.string.zgl_sign_suc));
                        // This dismiss uses the Activity guard, so it does nothing once the
                        // Activity is finishing.
                        SignInDialog.this.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress dialog is closed here and in onError().
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog is closed here and in onComplete, so either ending
                        // of the request removes it.
                        progressDialog.dismiss();
                    }

                    @Override
                    public boolean interceptError(int errorCode, String msg) {
                        // The sign-in dialog stays open with the failure text visible, and the
                        // user can tap sign in again.
                        SignInDialog.this.failureText.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
    }

}
