/*
 * Asks the server whether the installed app needs updating and, if so, shows an update dialog that
 * opens the download link in another app. appUpdate needs a logged-in user, shows the host
 * activity's loading dialog, and sends the platform, app version and channel name. A response with
 * result code 0 is parsed into NwnUpdateBean, and checkByWeb picks a forced dialog for status 2 or
 * a dismissible one otherwise. Both dialogs are kept in public fields so dismissDialog can close
 * whichever is open.
 */
package com.dalrotia.learningpackage.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.NwnUpdateBean;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.ui.libui.CustomDialog;

import retrofit2.Call;

public class NwnUpdateAppUtils {

    /**
     * Host activity, used for the request, the loading dialog and as the dialogs' context.
     */
    private NwnBaseActivity activity;
    public CustomDialog updateDialog, allowUnUpdateDialog;

    /**
     * The Context must be an NwnBaseActivity; anything else makes this cast throw
     * ClassCastException.
     */
    public NwnUpdateAppUtils(Context activity) {
        this.activity = (NwnBaseActivity) activity;
    }

    public void appUpdate() {
        String userId = NwnConfig.getLoginUserId();
        // With no logged-in user no request is sent and no feedback is shown.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String title = "Android";
        String version = SystemUtils.getAppVersion();
        String versionType = SystemUtils.getChannelName(activity);

        activity.showLoadingDialog();

        activity.callEnqueue(
                activity.getTiKuApi().appUpdate(title,userId,version,versionType),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int resultcode, String message, String resposeData) {

                        // The loading dialog is closed before any branch, so a non-zero result
                        // code ends here with nothing else shown.
                        activity.dismissLoadingDialog();

                        if (resultcode == 0) {
                            // An empty body, or one without info, shows the same upgrade toast and
                            // no dialog.
                            if (TextUtils.isEmpty(resposeData)) {
                                ToastUtils.showLovelyToast(activity, "升级到最新版本体验哦");
                                return;
                            }

                            NwnUpdateBean appUpdateResponseBean = JsonTool.Gson2Bean(resposeData, NwnUpdateBean.class);

                            if (appUpdateResponseBean == null || appUpdateResponseBean.getInfo() == null) {
                                ToastUtils.showLovelyToast(activity, "升级到最新版本体验哦");
                                return;
                            }
                            checkByWeb(appUpdateResponseBean);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        // Keeps the base callback's failure handling, then closes the loading
                        // dialog.
                        super.onFailed(call, t);

                        activity.dismissLoadingDialog();
                    }
                });
    }

    private void checkByWeb(NwnUpdateBean appUpdateResponseBean) {

        final String url = appUpdateResponseBean.getInfo().getUrl();

        // Status 2 selects the forced dialog; every other status gets the dialog the user may
        // dismiss.
        if (appUpdateResponseBean.getInfo().getStatus() == 2) {
            realUpdate(url);
        } else {
            allowUnUpdate(url);
        }
    }

    /**
     * 非强制性升级
     */
    private void allowUnUpdate(final String url) {
        // Failures while building or showing the dialog are only printed, leaving the user with no
        // dialog.
        try {
            allowUnUpdateDialog = new CustomDialog(activity);
            allowUnUpdateDialog.setTitle("当前版本不支持此功能，请更新到最新版本");
            allowUnUpdateDialog.setCanceledOnTouchOutside(true);
            // The positive button is the one labelled cancel and only closes the dialog. The
            // negative button dismisses first and then opens the URL.
            allowUnUpdateDialog.setPositiveButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allowUnUpdateDialog.dismiss();
                }
            });
            allowUnUpdateDialog.setNegativeButton("去更新", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    allowUnUpdateDialog.dismiss();

                    downloadForWebView(activity, url);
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
     * 强制性升级
     */
    private void realUpdate(final String url) {
        // The user cannot close this dialog: it ignores back presses and outside touches, and its
        // button opens the URL without dismissing. Only dismissDialog or a failed link closes it.
        try {
            updateDialog = new CustomDialog(activity);
            updateDialog.setTitle("当前版本不支持此功能，请更新到最新版本");
            updateDialog.setRightVisible();
            updateDialog.setNegativeButton("去更新", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadForWebView(activity, url);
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
     * Hands the URL to whichever app handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it.
     */
    public void downloadForWebView(Context context, String url) {

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

            // If parsing or starting fails, for example when no app can open the link, the toast
            // uses the application context and both dialogs are closed, including the forced one.
            ToastUtils.showLovelyToast(UIUtils.getContext(), "url解析失败");
            dismissDialog();
        }
    }



}
