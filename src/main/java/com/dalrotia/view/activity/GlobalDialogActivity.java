/*
 * Shows a forced-logout notice as soon as the activity's data step runs, in a custom dialog that
 * touching outside cannot close. The single button only dismisses the dialog. The dismiss listener
 * then finishes the activity and logs the user out.
 */
package com.dalrotia.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LogoutUtils;
import com.dalrotia.view.widget.CustomDialog;

public class GlobalDialogActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_global_exit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showLogoutDialog();
    }

    @Override
    protected void initListener() {

    }

    public void showLogoutDialog() {
        CustomDialog customDialog = new CustomDialog(mActivity);
        customDialog.setTitle("下线通知");
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setMessage("你的账号在另一台设备登录了示例应用。如非本人操作，则密码可能已泄漏，为了你的账号安全，建议尽快修改密码。");
        customDialog.setRightVisible();
        customDialog.setNegativeButton("重新登录", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        // Logout is tied to dismissal rather than to the button click, so it also runs when the
        // dialog is closed by any other route.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
                LogoutUtils.logout();
            }
        });
        customDialog.show();
    }
}
