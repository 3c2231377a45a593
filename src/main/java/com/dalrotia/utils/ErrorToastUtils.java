/*
 * Shows a toast for a failed network request: a non-empty message is shown as given, and otherwise
 * the error code picks a fixed text.
 */
package com.dalrotia.utils;

import android.text.TextUtils;

/**
 * @Description: 网络请求失败Toast错误原因
 */
public class ErrorToastUtils {
    public static void showErrorToast(int errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            com.dalrotia.architecture.utils.ToastUtils.showLovelyToast(UIUtils.getContext(), msg);
        } else {
            // Code 0 gives a network-connection message and 2 a server-fault message; 1 and any
            // other code share the generic retry message.
            switch (errorCode) {
                case 0:
                    com.dalrotia.architecture.utils.ToastUtils.showLovelyToast(UIUtils.getContext(), "网络不给力，请检查你的网络设置");
                    break;
                case 1:
                    com.dalrotia.architecture.utils.ToastUtils.showLovelyToast(UIUtils.getContext(), "加载失败，请稍后重试");
                    break;
                case 2:
                    com.dalrotia.architecture.utils.ToastUtils.showLovelyToast(UIUtils.getContext(), "服务器好像出了点问题，正在全力抢修中...");
                    break;
                default:
                    com.dalrotia.architecture.utils.ToastUtils.showLovelyToast(UIUtils.getContext(), "加载失败，请稍后重试");
                    break;
            }
        }
    }
}
