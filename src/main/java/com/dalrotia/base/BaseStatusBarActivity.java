/*
 * Base activity that sets up the screen in a fixed order, starts other activities, writes debug
 * logs and owns one lazily created loading dialog. onCreate sets the content view, binds views,
 * then calls the subclass hooks initView, initData and initListener in that order. The activity
 * registers itself with ActivityTools on create and is removed on destroy, when pending calls are
 * cancelled and a visible dialog is closed.
 */
package com.dalrotia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.apis.PelvavexServices;
import com.dalrotia.interfaces.ProgressDialogInterface;

public abstract class BaseStatusBarActivity extends UmengActivity implements ProgressDialogInterface {
    /**
     * Set to this in onCreate, so it is null until then.
     */
    protected Activity mActivity;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private LoadingDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // A layout id of 0 skips setContentView, so the subclass must set its own view before
        // anything looks views up.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        ActivityTools.addActivity(this.mActivity);
        // Binding runs after setContentView because it looks up views in the content that is
        // already set.
        ButterKnife.bind(this);
        this.initView();
        this.initData();
        this.initListener();
    }

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayout();

    public void toNextActivity(Context mContext, Class<?> cls) {
        if (mContext == null) {
            return;
        }

        if (cls == null) {
            return;
        }

        // Passes a null bundle, which the three-argument form treats as no extras.
        toNextActivity(mContext, cls, null);
    }

    /**
     * A null context or class returns without starting anything; the context is used only to build
     * the intent, which this activity then starts.
     */
    public void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext == null) {
            return;
        }

        if (cls == null) {
            return;
        }

        Intent mIntent = new Intent();
        mIntent.setClass(mContext, cls);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }

        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    public void log(String tag, String log) {
        // The tag is prefixed with the runtime class name, so tag "net" from a subclass
        // FooActivity logs under "<package>.FooActivity--->net".
        LogUtils.d(getClass().getName() + "--->" + tag, log);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        cancelAllCall();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        ActivityTools.finishActivity(this.mActivity);
    }


    //    ------------------------ 异步请求相关接口 ---------------------------

    @NonNull
    public final PelvavexServices getPelvavexApi() {
        return RetrofitServiceFactory.getNormalApi();
    }

    @Override
    public void showLoadingDialog(@Nullable String notice) {
        try {

            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(BaseStatusBarActivity.this);
            }

            // Skips showing while the activity is finishing or when the dialog is already visible;
            // any exception raised here is caught and ignored.
            if (!isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {
        }

    }

    public void showLoadingDialog() {
        this.showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {

        try {
            // Does nothing if the dialog was never created.
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {
        }

    }


}
