/*
 * Settings screen that shows how much space the app's cache and files directories use, mirrors the
 * push channel state in a switch, and opens dialogs to turn push off, wipe both directories, or
 * log out. Each time the screen starts, onStart measures the two directories and queries the push
 * service. It stores the directories and the service in fields that the click handlers set up in
 * initListener use later. The push switch, the clean-up row and the exit row each build a
 * CommonDialog on click, and cleanAppAllData and closePushMassage are reached from those dialogs'
 * confirm buttons after onStart has filled cacheDir, filesDir and pushService.
 */
package com.dalrotia.view.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LogoutUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.CleraMemoryDialog;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.SwitchButton;

import java.io.File;

/**
 * @Description : 我的设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Log tag for the push-off callbacks, taken from the class's simple name.
     */
    private final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.sb_push_btn)
    SwitchButton sbPushBtn;

    @BindView(R.id.rl_Account_And_Security)
    RelativeLayout rlAccountAndSecurity;

    @BindView(R.id.rl_clean_memory)
    RelativeLayout rlCleanMemory;

    @BindView(R.id.rl_about_me)
    RelativeLayout rlAboutMe;

    @BindView(R.id.rl_exit)
    RelativeLayout rlExit;

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * Result of the last push status check: true after an OFF status or a failed check, false
     * after ON; any other status string leaves it unchanged, and it starts false.
     */
    private boolean pushStopped;
    /**
     * Status strings compared against the value that checkPushChannelStatus reports.
     */
    public static final String ON = "on";
    public static final String OFF = "off";

    /**
     * Kept across clicks so the exit sheet reuses one builder, which is created lazily on the
     * first tap of the exit row.
     */
    private CommonDialog.Builder builder;

    /**
     * Exit sheet, dismissed in onDestroy; pushDialog and cacheDialog hold the latest push-off and
     * clean-up dialogs so their button handlers can dismiss them.
     */
    CommonDialog commonDialog;
    CommonDialog pushDialog;
    CommonDialog cacheDialog;

    /**
     * Bytes used by cacheDir plus filesDir, recomputed in onStart and reset to 0 after a wipe.
     */
    private long cacheSize = 0;
    private File cacheDir;
    private File filesDir;
    private CleraMemoryDialog cleraMemoryDialog;

    /**
     * Set in onStart; openPushMassage and closePushMassage assume it is already there.
     */
    private CloudPushService pushService;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The title bar shows only a back icon with small text on the left, and tapping it closes
        // the screen.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> {
            finish();
        });
        commonTitleBar.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both directories are fetched again on each start and kept for cleanAppAllData, which
        // deletes their contents.
        cacheDir = UIUtils.getContext().getCacheDir();
        filesDir = UIUtils.getContext().getFilesDir();

        // onStart runs again on return, so recount from zero
        cacheSize = 0;
        // Sizes are added as raw bytes, for example 3000 in cacheDir and 500 in filesDir give
        // 3500, and only the total is formatted for display.
        cacheSize += AppUtils.getDirSize(cacheDir);
        cacheSize += AppUtils.getDirSize(filesDir);

        tvCacheSize.setText(AppUtils.formatFileSize(cacheSize));

        pushService = PushServiceFactory.getCloudPushService();
        // The status arrives asynchronously, and this callback only ever forces the switch closed,
        // never open, so an ON status leaves it as it was.
        pushService.checkPushChannelStatus(new CommonCallback() {
            @Override
            public void onSuccess(String pushStatus) {
                if (ON.equals(pushStatus)) {
                    pushStopped = false;
                } else if (OFF.equals(pushStatus)) {
                    pushStopped = true;
                }
                if (pushStopped) {
                    sbPushBtn.setIsOpen(false);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // A failed status query is treated as push being off.
                pushStopped = true;
                if (pushStopped) {
                    sbPushBtn.setIsOpen(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Closing push goes through a confirmation dialog, while opening takes effect at once; in
        // both cases the switch state is set explicitly here.
        sbPushBtn.setOnClickListener(v -> {
            umengEvent(getString(R.string.setting_push_button_click));
            if (sbPushBtn.getIsOpen()) {
                // A new dialog is built on each tap and stored in pushDialog so its buttons can
                // dismiss it; only the close button turns the switch off and calls the push
                // service.
                pushDialog = new CommonDialog.Builder(mActivity)
                        .view(R.layout.layout_close_push_message)
                        .cancelTouchout(true)
                        .style(R.style.Dialog)
                        .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                umengEvent(getString(R.string.setting_push_dialog_cancel_click));
                                pushDialog.dismiss();
                            }
                        })
                        .addViewOnclick(R.id.tv_ok, getString(R.string.close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                umengEvent(getString(R.string.setting_close_push_click));
                                pushDialog.dismiss();
                                sbPushBtn.setIsOpen(false);
                                closePushMassage();
                            }
                        })
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .gravityType(Gravity.CENTER)
                        .build();
                pushDialog.show();
            } else {
                // The switch is shown open before the push service answers, and openPushMassage
                // ignores the outcome.
                sbPushBtn.setIsOpen(true);
                openPushMassage();
            }
        });

        rlAccountAndSecurity.setOnClickListener(v -> {
            umengEvent(getString(R.string.setting_account_and_security_click));
            toNextActivity(mActivity, AccountAndSecurityActivity.class);
        });

        rlCleanMemory.setOnClickListener(v -> {
            // One listener serves both dialog buttons and dispatches by view ID; the general
            // clean-memory event is logged for either button before the button-specific one.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    umengEvent(getString(R.string.setting_clean_memory_click));
                    switch (v.getId()) {
                        case R.id.tv_cancel:
                            umengEvent(getString(R.string.setting_dialog_clean_memory_cancel_click));
                            cacheDialog.dismiss();
                            break;

                        case R.id.tv_open:
                            umengEvent(getString(R.string.setting_dialog_clean_memory_click));
                            cleanAppAllData();
                            break;
                        default:
                            break;
                    }
                }
            };

            // The dialog is rebuilt on every tap and assigned to cacheDialog, which
            // cleanAppAllData later dismisses.
            cacheDialog = new CommonDialog.Builder(mActivity).view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).gravityType(
                            Gravity.CENTER)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.clera_cache))
                    .addViewOnclick(R.id.tv_cancel,
                            getString(R.string.cancel),
                            onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.ok), onClickListener)
                    .build();
            cacheDialog.show();
        });

        rlAboutMe.setOnClickListener(v -> {
            umengEvent(getString(R.string.setting_about_me_click));
            toNextActivity(mActivity, AboutMeActivity.class);
        });

        rlExit.setOnClickListener(view -> {
            umengEvent(getString(R.string.setting_exit_click));
            // Each tap reconfigures the same builder and builds a fresh dialog into commonDialog.
            if (builder == null) {
                builder = new CommonDialog.Builder(mActivity);
            }
            commonDialog = builder.view(R.layout.layout_popup_exit)
                    .style(R.style.ActionSheetDialogStyle)
                    .gravityType(Gravity.BOTTOM)
                    .cancelTouchout(true)
                    .setWidthAndHeight(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    .addViewOnclick(R.id.tv_exit, getString(R.string.exit_string), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            umengEvent(getString(R.string.setting_dialog_exit_click));
                            // The exit button logs out without dismissing the sheet; onDestroy
                            // dismisses commonDialog.
                            LogoutUtils.logout();
                        }
                    })
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            umengEvent(getString(R.string.setting_dialog_exit_cancel_click));
                            commonDialog.dismiss();
                        }
                    }).build();
            commonDialog.show();

        });
    }

    private void openPushMassage() {
        // Both callbacks are empty, so neither success nor failure changes the screen.
        pushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
    }

    /**
     * 清除缓存
     */
    final void cleanAppAllData() {
        // Needs cacheDialog to be built already, since it is dismissed first; the label shows the
        // empty-cache text before the deletes run.
        cacheDialog.dismiss();
        tvCacheSize.setText(getString(R.string.cache_empty));
        // Deletes what is inside the cache and files directories; cacheSize is then zeroed to
        // match the label until the next onStart measures again.
        AppUtils.deleteDirContents(cacheDir);
        AppUtils.deleteDirContents(filesDir);
        cacheSize = 0;
        // A new dialog is created for each wipe and kept in a field so onDestroy can dismiss it.
        cleraMemoryDialog = new CleraMemoryDialog(mActivity);
        cleraMemoryDialog.showDialog();
    }

    /**
     * 关闭推送消息
     */
    final void closePushMassage() {
        // The result is only logged, and the caller has already closed the switch before this
        // call.
        pushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d(TAG, "onFailed: ");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses dialogs that may still be showing; both fields stay null until their dialog is
        // first created.
        if (commonDialog != null)
            commonDialog.dismiss();
        if (cleraMemoryDialog != null) {
            cleraMemoryDialog.dismissDialog();
        }
    }
}
