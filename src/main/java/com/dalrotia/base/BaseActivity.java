/*
 * Subclasses fill in getLayout and the three init hooks, and get shared helpers for starting
 * screens, logging, the two Retrofit services and dialogs. Each activity is added to ActivityTools
 * on create and passed to ActivityTools.finishActivity on destroy. onDestroy also cancels the
 * inherited calls and closes any dialog still showing.
 */
package com.dalrotia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.apis.PelvavexServices;
import com.dalrotia.http.apis.PelvavexYoukeService;
import com.dalrotia.interfaces.CustomDialogInterface;
import com.dalrotia.interfaces.ProgressDialogInterface;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CustomDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's screens: sets the layout, binds views, styles the status bar, then runs
 * initView, initData and initListener in that order. Owns one loading dialog and one custom
 * dialog, both created on first use and reused.
 */
public abstract class BaseActivity extends UmengActivity implements ProgressDialogInterface {

    /**
     * Set to this in onCreate and null before that.
     */
    public Activity mActivity;
    protected ImmersionBar mImmersionBar;
    private LoadingDialog mProgressDialog;
    protected CustomDialog customDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // A layout id of 0 skips setContentView.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        ActivityTools.addActivity(mActivity);
        // ButterKnife binds after setContentView so bound fields find their views. initView and
        // the later hooks run after binding and can rely on those fields.
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
        initListener();
    }

    /**
     * 沉浸式状态栏 : 白底深色字
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void toNextActivity(Context mContext, Class<?> cls) {
        if (mContext == null || cls == null) {
            return;
        }
        // Delegates with a null bundle, so no extras are added.
        toNextActivity(mContext, cls, null);
    }

    public void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK is added to every start. startActivity is always called on this
        // activity, and mContext only supplies the package for setClass.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void log(String tag, String log) {
        // The tag joins the full class name and the caller's tag, for example
        // "com.example.MainActivity--->load".
        LogUtils.d(getClass().getName() + "--->" + tag, log);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending calls are cancelled before the bar and dialogs are released.
        cancelAllCall();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        dismissCustomDialog();
        ActivityTools.finishActivity(mActivity);
    }

    //    ------------------------ 异步请求相关接口 ---------------------------

    @NonNull
    public final PelvavexServices getPelvavexApi() {
        return RetrofitServiceFactory.getNormalApi();
    }

    @NonNull
    public final PelvavexYoukeService getYouKeApi() {
        return RetrofitServiceFactory.getYoukeApi();
    }

    @Override
    public void showLoadingDialog(@Nullable String notice) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            if (!isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.close();
            }
        } catch (Exception e) {
        }
    }

    protected void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * 两个按钮的提示框 : leftStr 为空时按钮文字用 删除 / 取消 , 点击后先关闭再回调
     */
    public CustomDialog showCustomDialog(String titleStr, String msgStr, String leftStr, String rightStr, final CustomDialogInterface customDialogInterface) {
        try {
            if (customDialog == null) {
                customDialog = new CustomDialog(mActivity);
            }
            customDialog.setTitle(titleStr);
            customDialog.setMessage(msgStr);
            customDialog.setPositiveButton(!TextUtils.isEmpty(leftStr) ? leftStr : getString(R.string.str_delete), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                    customDialogInterface.leftClick();
                }
            });
            customDialog.setNegativeButton(!TextUtils.isEmpty(leftStr) ? rightStr : getString(R.string.str_cancel), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                    customDialogInterface.rightClick();
                }
            });
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            customDialog = new CustomDialog(mActivity);
        }
        return customDialog;
    }
}
