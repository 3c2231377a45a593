/*
 * Keeps one text loading dialog per instance, creating it lazily and updating its text on every
 * show. Exceptions from showing or dismissing are swallowed.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalrotia.architecture.widget.LoadingTextDialog;

public class ShowTextLoadingUtil {

    /**
     * Created with the context of the first successful show and reused afterwards, even when later
     * calls pass a different context.
     */
    public LoadingTextDialog mProgressDialog;

    /**
     * 展示加载对话框
     */
    public void showLoadingDialog(Context context, @Nullable String notice) {
        if (context == null) {
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingTextDialog(context);
            }
            mProgressDialog.setmLoadingText(notice);
            // Only the text changes when the dialog is already showing, so repeated calls never
            // stack dialogs.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 取消加载对话框
     */
    public void dismissLoadingDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
