/*
 * Shows custom toasts through the application context, skipping empty messages. Any exception
 * thrown while showing is reported to Sentry when it carries a message.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalrotia.architecture.widget.toasty.Toasty;
import com.dalrotia.learningpackage.NwnConfig;

import io.sentry.Sentry;

/**
 * Toast工具类
 */

public class ToastUtils {

    /**
     * 使用自定义toast
     */
    public static void showLovelyToast (Context context, String msg) {
        // The context is only checked for null; the toast itself is always built from
        // NwnConfig.getApplication(), so the passed context is never used to display it.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            Toasty.normal(NwnConfig.getApplication(), msg).show();
        } catch (Exception e) {
            // Exceptions with an empty or null message are dropped without any report.
            if (!TextUtils.isEmpty(e.getMessage())) {
                Sentry.capture("toast bad token:" + e.getMessage());
            }
        }
    }

    /**
     * 使用自定义toast
     */
    public static void showLovelyToast(String msg) {
        if (NwnConfig.getApplication() == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            Toasty.normal(NwnConfig.getApplication(), msg).show();
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Sentry.capture("toast bad token:" + e.getMessage());
            }
        }
    }
}
