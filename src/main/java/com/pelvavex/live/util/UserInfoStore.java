/*
 * Stores the logged-in user under the shared preference key "user_info" and reads it back by
 * parsing the stored JSON into a ZGLUserBean. Clearing writes an empty string, which getUserInfo
 * reports as null.
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.quanoto.base.util.SharedPrefUtils;
import com.pelvavex.live.bean.ZGLUserBean;

/**
 * @ desc 登录用户工具类
 */
public class UserInfoStore {

    public static void clearUserInfo(Context context) {
        saveUserInfoJson(context, "");
    }

    public static void saveUserInfo(Context context, ZGLUserBean userBean) {
        SharedPrefUtils.setParam(context, "user_info", userBean);
    }

    public static void saveUserInfoJson(Context context, String userJson) {
        SharedPrefUtils.setParam(context, "user_info", userJson);
    }

    public static ZGLUserBean getUserInfo(Context context) {
        // String.valueOf turns a missing or cleared value into "", which returns null instead of
        // reaching Gson.
        String userJson = String.valueOf(SharedPrefUtils.getParam(context, "user_info", ""));
        if (TextUtils.isEmpty(userJson)) {
            return null;
        } else {
            return GsonUtils.fromJson2(userJson, ZGLUserBean.class);
        }
    }
}
