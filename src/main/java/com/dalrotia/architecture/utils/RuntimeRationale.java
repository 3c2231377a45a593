package com.dalrotia.architecture.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.learningpackage.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Shown when the user refused a permission earlier; the request stays pending until one of the two
 * buttons calls cancel or execute.
 */
public final class RuntimeRationale implements Rationale<List<String>> {
    /**
     * The user refused to authorize, tells him/her why you failed to obtain authorization, and then calls {@link RequestExecutor#cancel()} or {@link RequestExecutor#execute()}.
     * <p>
     * You can communicate the user, why you need to obtain this permission.
     * Then ask him/her if you want to continue.
     *
     * @param context   context.
     * @param data      list of permissions that have been refused.
     * @param executor  it is used to follow up the process,
     *                  call {@link RequestExecutor#cancel()} to cancel the request,
     *                  call {@link RequestExecutor#execute()} or {@link RequestExecutor#cancel()} to perform the callback.
     */
    @Override
    public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, data);
        // Permission names are joined with no separator, so the string resource must supply any
        // punctuation around them.
        String message = context.getString(R.string.message_permission_rationale, TextUtils.join("", permissionNames));

        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT: the dialog is full
        // width, and its height fits the content.
        final CommonDialog commonDialog= new CommonDialog.Builder(context)
                .view(R.layout.learn_dialog_permision)
                .cancelTouchout(true)
                .style(R.style.Dialog)
                .setWidthAndHeight(-1,-2)
                .gravityType(Gravity.CENTER)
                .setMsg(R.id.tv_dialog_msg,message)
                .build();
       TextView tvCancel=commonDialog.getTextView(R.id.tv_cancel);
       tvCancel.setText(R.string.tv_later_to_say_again);
       tvCancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The dialog is dismissed first, then the request is cancelled as refused.
               commonDialog.dismiss();
               executor.cancel();
           }
       });
        TextView tvGoToSetting=commonDialog.getTextView(R.id.tv_open);
        tvGoToSetting.setText(R.string.tv_go_to_setting);
        tvGoToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed first, then the pending permission request continues.
                commonDialog.dismiss();
                executor.execute();
            }
        });
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                executor.cancel();
            }
        });
        commonDialog.show();


    }

}
