/*
 * Logs the user out in a fixed order: empty the stored token, set login state 0, clear the cache
 * store with "exit", then open LoginActivity. Any exception is swallowed, and the remaining steps
 * are skipped.
 */
package com.dalrotia.utils;

import android.content.Context;
import android.content.Intent;

import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.view.activity.LoginActivity;

public class LogoutUtils {
    public static void logout() {
        try {
            /* 1、清空token */
            LoginUtils.saveAppToken("");
            /* 2、清空登录状态 */
            LoginUtils.saveLoginState(0);
            //3、清空缓存数据
            BoxStoreManager.getInstance().clearCache("exit");
            //4、跳转到登录页面
            Context context = UIUtils.getContext();
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; together they replace the
            // task's existing activities with the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
