/*
 * Keeps the current user in one shared instance: setUser saves it through UserInfoStore, and the
 * first getUser call with no cached user loads it from there.
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavex.live.bean.ZGLUserBean;

public class UserSession {

    private static final UserSession instance = new UserSession();
    private ZGLUserBean user;

    private boolean loggedIn;

    public static UserSession getInstance() {
        return instance;
    }

    public UserSession() {
    }

    /**
     * Stays false until setUser or getUser has been called.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getAccessToken() {
        // Precondition: a user has been set or loaded, because user is read without a null check.
        return user.access_token;
    }

    /**
     * true:未登录  其它：false
     */
    private boolean isTokenMissing() {
        return user == null || TextUtils.isEmpty(user.access_token);
    }

    public void setUser(Context context, ZGLUserBean user) {
        this.user = user;
        UserInfoStore.saveUserInfo(context, user);
        // setUser and getUser loading from the store both update loggedIn.
        loggedIn = !isTokenMissing();
    }

    public ZGLUserBean getUser(Context context) {
        if (user == null) {
            user = UserInfoStore.getUserInfo(context);
            loggedIn = !isTokenMissing();
        }
        return user;
    }
}
