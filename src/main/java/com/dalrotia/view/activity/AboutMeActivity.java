/*
 * Shows the About page: app version, update status text, a check-update row and a row opening
 * PelvavexPresentationActivity. It registers on the default EventBus, starts an update check in
 * initData and receives the result as an AppUpdateEvent on the main thread. That event sets
 * chekHasNewVersion and the status text. The check-update row reads the flag when clicked, and
 * onDestroy unregisters and dismisses the updater's dialog.
 */
package com.dalrotia.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.events.AppUpdateEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.downloadutils.UpdateAppUtils;
import com.dalrotia.view.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于我们的页面
 */

public class AboutMeActivity extends BaseActivity{

    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.rl_presentation)
    RelativeLayout rlPresentation;
    @BindView(R.id.tv_update_message)
    TextView tvUpdateMessage;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    private boolean chekHasNewVersion;
    private UpdateAppUtils updateAppUtils;
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate puts the subscriber in place before the base class's
        // setup runs. The isRegistered check avoids a second registration, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }


    /**
     * Runs on the main thread because it changes a TextView; it is the only place that can set
     * chekHasNewVersion to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessage(AppUpdateEvent appUpdateEvent){
        //有新版本
        chekHasNewVersion = appUpdateEvent.isHasNewVersion();
        if(chekHasNewVersion){
            tvUpdateMessage.setText("有新的版本");
        }else {
            tvUpdateMessage.setText("已经是最新版本");
        }
    }

    @Override
    protected void initData() {
        // The first check passes true, true, false; the click handler later calls appUpdate with
        // false, true, true.
        updateAppUtils = new UpdateAppUtils(mActivity);
        updateAppUtils.appUpdate(true, true, false);
    }

    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_set));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setLeftClick(v -> finish());

        // Shows the default text unless an update event has already reported a new version.
        if (!chekHasNewVersion) {
            tvUpdateMessage.setText("已经是最新版本");
        }

        rlCheckUpdate.setOnClickListener(view -> {
            umengEvent(getString(R.string.about_me_check_update_click));
            // With no reported new version, a click only shows a toast and starts no new check.
            if (chekHasNewVersion) {
                updateAppUtils.appUpdate(false, true, true);
            } else {
                ToastUtils.showLovelyToast(mActivity, "已经是最新版本了");
            }
        });

        tvAppVersion.setText("v" + AppUtils.getAppVersion());
        rlPresentation.setOnClickListener(v -> {
            umengEvent(getString(R.string.about_me_presentation_click));
            toNextActivity(mActivity, PelvavexPresentationActivity.class);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateAppUtils is null if initData never ran, so it is checked before its dialog is
        // dismissed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (updateAppUtils != null) {
            updateAppUtils.dismissDialog();
        }
    }
}
