/*
 * Handles the server reply to a learning-package request made from MainActivity. It closes the
 * activity's loading dialog on both success and failure. When the reply succeeds and carries a
 * param of type 4, it shows the home tab, posts a list-refresh event and opens the package detail
 * screen for that package id.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.beans.zxbean.ZxResponseBean;
import com.dalrotia.events.LearnPackageListEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

class LearnPackageCallBack extends SimpleCallBackA {
    final MainActivity mainActivity;

    LearnPackageCallBack(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
        // Dismissed before any checks so the dialog closes even when the reply has a non-zero
        // code, empty data or JSON that cannot be parsed.
        mainActivity.dismissLoadingDialog();
        if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
            ZxResponseBean zxResponseBean = JsonTool.Gson2Bean(responseData, ZxResponseBean.class);
            if (zxResponseBean != null) {
                ZxResponseBean.ParamBean param = zxResponseBean.getParam();
                // Only type 4 leads anywhere; a null param or any other type ends the call with
                // just the dialog closed.
                if (param != null && param.getType() == 4) {
                    //通知 首页刷新 新的学习包数据
                    mainActivity.switchTab(0);

                    int packageId = param.getPackage_id();

                    Bundle bundle = new Bundle();
                    // The detail screen gets the id under this key; for example, package_id 12
                    // arrives as learn_package_id=12.
                    bundle.putInt("learn_package_id", packageId);
                    LearnPackageListEvent learnPackageListEvent = new LearnPackageListEvent();
                    EventBus.getDefault().post(learnPackageListEvent);
                    mainActivity.toNextActivity(mainActivity, LearnPackageDetailActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void onFailed(int errorCode, String message) {
        // The base class handles the error first, then the dialog is closed so it does not stay on
        // screen after a failed request.
        super.onFailed(errorCode, message);
        mainActivity.dismissLoadingDialog();
    }
}
