/*
 * Shows a Toasty toast on the application context and reports a failed show to Sentry instead of
 * letting it propagate.
 */
package com.dalrotia.utils;

import android.text.TextUtils;

import com.dalrotia.architecture.widget.toasty.Toasty;
import com.dalrotia.base.BaseApplication;

import io.sentry.Sentry;

public class ToastUtils {


    /**
     * 显示Toast
     *
     * @param msg 需要显示的内容
     */
    public static void showToast(String msg) {
        // Null or empty messages show nothing.
        if(TextUtils.isEmpty(msg)) return;
        try {
            Toasty.normal(BaseApplication.getApplication(), msg).show();
        } catch (Exception e) {
            // Exceptions without a message are dropped silently.
            if (!TextUtils.isEmpty(e.getMessage())) {
                Sentry.capture("toast bad token:" + e.getMessage());
            }
        }
    }




}
