/*
 * Base activity that sets the layout, registers the activity with ActivityTools and applies the
 * immersion status bar. It then runs the subclass hooks initView, initData and initListener, in
 * that order. It offers service accessors from NwnServiceFactory, navigation helpers, a loading
 * dialog created on first use, and a two-button dialog. onDestroy calls cancelAllCall, releases
 * the bar, closes any showing dialogs and finally removes the activity from ActivityTools.
 */
package com.dalrotia.learningpackage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.bases.HttpCompatActivity;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.widget.LoadingDialog;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.net.NwnServiceFactory;
import com.dalrotia.learningpackage.net.NwnServices;
import com.dalrotia.learningpackage.net.TikuServices;
import com.dalrotia.learningpackage.nwninterface.NwnCustomDialogInterface;
import com.gyf.barlibrary.ImmersionBar;
import com.ui.libui.CustomDialog;

/**
 * title: 基类activity
 */

public abstract class NwnBaseActivity extends HttpCompatActivity {

    /**
     * Created on the first showLoadingDialog call and reused after that; onDestroy dismisses it if
     * it is still showing.
     */
    private LoadingDialog mProgressDialog;
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;
    /**
     * Holds the latest dialog from showCustomDialog so that dismissCustomDialog and onDestroy can
     * close it.
     */
    protected CustomDialog customDialog = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // A layout id of 0 skips setContentView and leaves content setup to the subclass.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }

        ActivityTools.addActivity(mActivity);
        //初始化沉浸式
        initImmersionBar();

        // Views are found before data is loaded and listeners are attached last, so each hook can
        // rely on fields set by the earlier ones.
        initView();
        initData();
        initListener();
    }

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        // Dark status bar icons on a white bar, with content fitted below the system bars; 0.2f is
        // the bar alpha ImmersionBar falls back to on devices that cannot show dark icons.
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 跳转页面
     *
     * @param mContext
     * @param cls
     */
    public void toNextActivity(Context mContext, Class<?> cls) {
        // A null context or class does nothing.
        if (mContext != null && cls != null) {
            toNextActivity(mContext, cls, null);
        }
    }

    /**
     * 跳转页面
     *
     * @param mContext
     * @param cls
     */
    public void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext != null && cls != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            // Every launch from this class sets FLAG_ACTIVITY_NEW_TASK, unlike the same helper in
            // the refresh base activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllCall();
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
        // Only a dialog that is still showing is dismissed, so its window is not left attached to
        // the destroyed activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        dismissCustomDialog();
        ActivityTools.finishActivity(mActivity);
    }

    protected void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * 学习包接口
     *
     * @return
     */
    @NonNull
    public final NwnServices getLearnPackageInfoApi() {
        return NwnServiceFactory.getLearnPackageApi();
    }

    /**
     * 题库接口
     *
     * @return
     */
    @NonNull
    public final TikuServices getTiKuApi() {
        return NwnServiceFactory.getTiKuApi();
    }

    /**
     * 题库v2接口
     *
     * @return
     */
    @NonNull
    public final TikuServices getTiKuApiV2() {
        return NwnServiceFactory.getTiKuApiV2();
    }

    /**
     * 弹出圆形加载Dialog
     *
     * @param notice 提示文字
     */
    public void showLoadingDialog(@Nullable String notice) {
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            // Nothing is shown while the activity is finishing, and the isShowing check keeps
            // repeated calls from showing the dialog twice; any exception is swallowed.
            if (!isFinishing() && !mProgressDialog.isShowing()) {
                mProgressDialog.start();
                mProgressDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 弹出圆形加载Dialog
     */
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    /**
     * 关闭加载dialog
     */
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null) {
                // Uses close, and ignores exceptions, so this can be called before any dialog
                // exists or after the dialog has gone.
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 自定义dialog
     * @param title
     * @param msg
     * @param leftBtn
     * @param rightBtn
     * @param customDialogInterface
     * @return
     */
    public CustomDialog showCustomDialog(String title, String msg,String leftBtn,String rightBtn,final NwnCustomDialogInterface customDialogInterface) {
        try{
            // A new dialog replaces the field on every call, so only the most recent dialog is
            // tracked for dismissal.
            customDialog = new CustomDialog(mActivity);
            customDialog.setTitle(title);
            customDialog.setMessage(msg);
            // An empty left label falls back to the delete string; each button dismisses the
            // dialog before running its callback.
            customDialog.setPositiveButton(!TextUtils.isEmpty(leftBtn)?leftBtn:mActivity.getString(R.string.str_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialogInterface.leftClick();
                }
            });
            customDialog.setNegativeButton(!TextUtils.isEmpty(leftBtn)?rightBtn:mActivity.getString(R.string.str_cancel), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    customDialogInterface.rightClick();
                }
            });
            if (!customDialog.isShowing()) {
                customDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
            // If setup throws, a fresh unconfigured dialog is stored and returned instead of null.
            customDialog=new CustomDialog(mActivity);
        }
        return customDialog;
    }

}
