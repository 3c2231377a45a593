/*
 * Supplies an abstract activity base that sets the subclass layout, registers the activity with
 * ActivityTools and runs initView, initData and initListener in that order during onCreate.
 * onDestroy undoes this by cancelling base-class calls, dismissing a showing loading dialog and
 * removing the activity from ActivityTools. Subclasses also get null-checked navigation helpers
 * and a lazily created loading dialog.
 */
package com.dalrotia.learningpackage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrotia.architecture.bases.HttpCompatActivity;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.widget.LoadingDialog;

public abstract class NwnBaseStatusBarActivity extends HttpCompatActivity {
    protected abstract void initView();
    protected abstract void initData();

    protected abstract int getLayout();
    protected abstract void initListener();
    /**
     * Set to this at the start of onCreate and used for ActivityTools registration and removal.
     */
    protected Activity mActvity;

    private LoadingDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActvity = this;
        // 0 means no layout is set here, whereas the fragment base uses -1 for the same case.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        ActivityTools.addActivity(mActvity);
        // Fixed order after the layout is set: initView, then initData, then initListener.
        initView();


        initData();


        initListener();
    }


    public void toNextActivity(Context mContext, Class<?> targetActivity) {
        if(null == mContext || null == targetActivity) {
            return;
        }
        this.toNextActivity(mContext, targetActivity, null);
    }

    /**
     * Launches through this activity; the passed context only builds the intent, and
     * FLAG_ACTIVITY_NEW_TASK is added to every launch.
     */
    public void toNextActivity(Context mContext, Class<?> targetActivity, Bundle bundle) {
        if(null == mContext || null == targetActivity) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, targetActivity);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllCall();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        ActivityTools.finishActivity(mActvity);
    }


    /**
     * Lazily created with this activity as context; shown only while not finishing and not already
     * visible, and exceptions are swallowed.
     */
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

    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null ) {
                mProgressDialog.close();
            }
        } catch (Exception e) {

        }
    }

}
