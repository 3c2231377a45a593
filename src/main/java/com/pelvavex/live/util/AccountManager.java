/*
 * Thin facade for the live room's user. Each call forwards to the shared UserSession singleton
 * with the application context.
 */
package com.pelvavex.live.util;

import android.content.Context;

import com.pelvavex.live.bean.ZGLUserBean;

/**
 * 直播间登录用户：与UserSession共用同一份登录信息
 */
public class AccountManager {
    private final Context context;

    private AccountManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates a new instance on every call, which costs little because all state lives in
     * UserSession.
     */
    public static AccountManager getInstance(Context context) {
        return new AccountManager(context);
    }

    public void setUser(ZGLUserBean user) {
        UserSession.getInstance().setUser(context, user);
    }

    public ZGLUserBean getUser() {
        return UserSession.getInstance().getUser(context);
    }

    public ZGLUserBean getUserBean() {
        return getUser();
    }

    /** 退出直播间时清除登录信息 */
    public void clear() {
        // Clears the user by storing null through the same setter.
        UserSession.getInstance().setUser(context, null);
    }
}
