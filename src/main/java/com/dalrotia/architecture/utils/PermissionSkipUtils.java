/*
 * Shows a two-button explanation dialog for a denied permission, and its second button opens this
 * app's page in system settings. All callers share one lazily created instance. The dialog itself
 * is built anew on every call and keeps the activity passed in.
 */
package com.dalrotia.architecture.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.questions.R;

/**
 * 权限被拒绝且不再询问时 , 提示用户到系统设置里打开
 */
public class PermissionSkipUtils {

    private static volatile PermissionSkipUtils instance;

    private PermissionSkipUtils() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static PermissionSkipUtils getSingleInstance() {
        if (instance == null) {
            synchronized (PermissionSkipUtils.class) {
                if (instance == null) {
                    instance = new PermissionSkipUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 显示说明 , "去设置" 打开本应用的系统设置页
     */
    public void showPermissionDialog(String message, final Activity activity) {
        // A null or finishing activity gets no dialog, because showing one over a closing
        // activity's window can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Width -1 and height -2 are the WindowManager.LayoutParams values MATCH_PARENT and
        // WRAP_CONTENT, so the dialog spans the screen width and fits its content height. Tapping
        // outside cancels it.
        final CommonDialog commonDialog = new CommonDialog.Builder(activity)
                .view(R.layout.learn_dialog_permision)
                .cancelTouchout(true)
                .style(R.style.Dialog)
                .setWidthAndHeight(-1, -2)
                .gravityType(Gravity.CENTER)
                .setMsg(R.id.tv_dialog_msg, message)
                .build();
        TextView tvCancel = commonDialog.getTextView(R.id.tv_cancel);
        tvCancel.setText(R.string.tv_later_to_say_again);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        TextView tvGoToSetting = commonDialog.getTextView(R.id.tv_open);
        tvGoToSetting.setText(R.string.tv_go_to_setting);
        tvGoToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // The settings page is picked by a package: URI built from this app's package
                // name. The dialog is dismissed first, so it is gone from the activity before the
                // settings screen opens.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        commonDialog.show();
    }
}
