/*
 * Login or registration response pairing the session token with a UserInfoBean; both are read-only
 * here and null when absent.
 */
package com.dalrotia.beans;

import com.dalrotia.userinfo.UserInfoBean;

/**
 * 登录/注册接口的返回 : token 和 用户信息
 */
public class UserInfoBeans {

    private String token;
    private UserInfoBean userinfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }
}
