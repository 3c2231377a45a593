/*
 * Checks the server for a newer app version and prompts the user to update. appUpdate needs a
 * logged-in user and calls the update API through the hosting BaseActivity. It hands the parsed
 * response to checkByWeb, which compares versions and opens either a forced or an optional dialog.
 * Both dialogs open the APK URL in an external viewer through downloadForWebView. When the user
 * starts the check, an AppUpdateEvent on the default EventBus reports whether a new version was
 * found.
 */
package com.dalrotia.utils.downloadutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.AppUpdateResponseBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.AppUpdateEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UpdateAppUtils {


    /**
     * Host activity; all dialogs, API calls and analytics events go through it.
     */
    private BaseActivity activity;
    public CustomDialog updateDialog;
    public CustomDialog allowUnUpdateDialog;
    private String localVersionName;

    public void appUpdate(final boolean isShowOnce, final boolean checkFromUser, final boolean showDialog) {
        final String loginUserId = LoginUtils.getLoginUserId();
        if (TextUtils.isEmpty(loginUserId)) {
            return;
        }
        String platform = "Android";
        final String versionName = AppUtils.getAppVersion();
        String channelName = AppUtils.getChannelName(activity);
        // When showDialog is set, the loading dialog is shown here and dismissed in both
        // callbacks, so every reply or failure clears it.
        if (showDialog) {
            activity.showLoadingDialog();
        }
        activity.callEnqueue(activity.getPelvavexApi().appUpdate(platform, loginUserId, versionName, channelName), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (showDialog) {
                    activity.dismissLoadingDialog();
                }
                // A nonzero responseCode or an empty body ends the check with no event, so a
                // user-started check then gets no AppUpdateEvent.
                if (responseCode == 0) {
                    if (TextUtils.isEmpty(resposeData)) return;
                    AppUpdateResponseBean appUpdateResponseBean = JsonTool.Gson2Bean(resposeData, AppUpdateResponseBean.class);

                    // Missing update info means there is nothing to offer; only a user-started
                    // check is told so, with false.
                    if (appUpdateResponseBean == null || appUpdateResponseBean.getInfo() == null) {
                        if (checkFromUser) {
                            AppUpdateEvent appUpdateEvent = new AppUpdateEvent(false);
                            EventBus.getDefault().post(appUpdateEvent);
                        }
                        return;
                    }

                    checkByWeb(isShowOnce, appUpdateResponseBean, checkFromUser);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                if (showDialog) {
                    activity.dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * @param checkFromUser 是否由用户手动检测更新
     */
    private void checkByWeb(boolean isShowOnce, AppUpdateResponseBean appUpdateResponseBean, boolean checkFromUser) {
        String apkUrl = appUpdateResponseBean.getInfo().getUrl();
        String newVersion = appUpdateResponseBean.getInfo().getVersion();
        String serVersion = appUpdateResponseBean.getInfo().getVersion();
        int updateStatus = appUpdateResponseBean.getInfo().getStatus();

        boolean hasNewVersion;

        // This is plain string equality, so any difference counts as a new version, including a
        // server version older than the installed one. For example, local "2.1.0" against server
        // "2.0.9" still prompts.
        if (serVersion.equals(localVersionName)) {
            hasNewVersion = false;
        } else {
            hasNewVersion = true;
            String updateDes = appUpdateResponseBean.getInfo().getDesc();
            // Status 2 forces the update and supplies a default message when the server sends
            // none; any other status gives the dismissible dialog.
            if (updateStatus == 2) {
                if (TextUtils.isEmpty(updateDes)) {
                    updateDes = "本次更新修复了重要的BUG，为了不影响你的使用，请前往更新";
                }
                realUpdate(apkUrl, updateDes);
            } else {
                allowUnUpdate(isShowOnce, apkUrl, newVersion, updateDes);
            }
        }

        if (checkFromUser) {
            AppUpdateEvent appUpdateEvent = new AppUpdateEvent(hasNewVersion);
            EventBus.getDefault().post(appUpdateEvent);
        }

    }


    /**
     * Casts to BaseActivity, so any other Activity type throws ClassCastException. The installed
     * version is cached here for checkByWeb.
     */
    public UpdateAppUtils(Activity activity) {
        this.activity = (BaseActivity) activity;
        localVersionName = AppUtils.getAppVersion();
    }

    private void allowUnUpdate(boolean isShowOnce, final String apkUrl, String newVersion, String updateDes) {

        // With isShowOnce set, each version is offered once. The first prompt for "3.0" stores it,
        // and later checks returning "3.0" return early until the server reports a different
        // version.
        if (isShowOnce) {
            String oldVersion = Sputils.getString(SpConstants.OLD_VERSION_NAME, "");
            if (!TextUtils.isEmpty(oldVersion) && oldVersion.equals(newVersion)) return;
            Sputils.saveString(SpConstants.OLD_VERSION_NAME, newVersion);
        }

        try {
            allowUnUpdateDialog = new CustomDialog(activity);
            allowUnUpdateDialog.setTitle("新版本更新啦！");
            allowUnUpdateDialog.setMessage(updateDes);
            allowUnUpdateDialog.setCanceledOnTouchOutside(true);
            // The "later" button only closes the dialog. The "update now" button also logs an
            // analytics event and opens the APK URL.
            allowUnUpdateDialog.setPositiveButton("以后再说", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allowUnUpdateDialog.dismiss();
                }
            });
            allowUnUpdateDialog.setNegativeButton("立即更新", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allowUnUpdateDialog.dismiss();
                    MobclickAgent.onEvent(activity, activity.getString(R.string.app_update));
                    downloadForWebView(activity, apkUrl);
                }
            });
            allowUnUpdateDialog.setCancelable(true);
            if (!allowUnUpdateDialog.isShowing()) {
                allowUnUpdateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forced dialog: it cannot be cancelled by the back key or by touching outside, and it offers
     * only the update button.
     */
    private void realUpdate(final String apkUrl, String updateDes) {
        try {
            updateDialog = new CustomDialog(activity);
            updateDialog.setTitle("新版本更新啦！");
            updateDialog.setMessage(updateDes);
            updateDialog.setRightVisible();
            updateDialog.setNegativeButton("立即更新", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, activity.getString(R.string.app_update));
                    downloadForWebView(activity, apkUrl);
                }
            });
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismissDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        if (allowUnUpdateDialog != null && allowUnUpdateDialog.isShowing()) {
            allowUnUpdateDialog.dismiss();
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context. If parsing or startActivity
     * throws, for instance when no app handles the URL, a toast shows and both update dialogs
     * close, including the forced one.
     */
    public void downloadForWebView(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), "url解析失败");
            dismissDialog();
        }
    }

}
