/*
 * Keeps the logged-in user's details as one UserInfoBean, cached in a static field and persisted
 * whole through Sputils under a single key. The first read loads the stored bean into the cache.
 * Each setter reads the bean through getLoginUser, changes one field and writes the whole bean
 * back through saveLoginUserInfo. When nothing has been stored yet, the setters do nothing and the
 * getters return an empty string, or 0 for the login state, so saveLoginUserInfo must run once
 * before any setter has effect.
 */
package com.dalrotia.utils;

import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.userinfo.UserInfoBean;

import java.io.Serializable;

/**
 * 保存用户基本信息的工具类
 */

public class LoginUtils {

    /**
     * Storage key for the serialized bean; loading, saving and clearing all go through this one
     * key.
     */
    private static final String LOGIN_USER_INFO = "login_user_info";

    /**
     * Null until a bean is loaded from storage or saved, and set back to null by
     * clearLoginUserInfo.
     */
    private static UserInfoBean loginUser = null;

    /**
     * 获取登录用户的信息
     *
     * @return 获取登录用户
     */
    public static UserInfoBean getLoginUser() {
        // Storage is read only while the cache is empty, so once a bean is loaded, changes made to
        // the stored data outside this class are not seen. If nothing is stored or the data is not
        // a UserInfoBean, the cache stays null and the next call reads storage again.
        if (loginUser == null) {
            Serializable data = Sputils.getSerializableData(LOGIN_USER_INFO);
            if (data instanceof UserInfoBean) {
                loginUser = (UserInfoBean) data;
            }
        }
        return loginUser;
    }

    /**
     * Like the other getters here, falls back to an empty string, not null, when no user is
     * stored.
     */
    @CheckResult
    @Nullable
    public static final String getLoginUserId() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getUser_id();
        }
        return "";
    }

    @CheckResult
    @Nullable
    public static final String getLoginPhone() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getPhone();
        }
        return "";
    }

    @CheckResult
    @Nullable
    public static final String getLoginNickName() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getNickname();
        }
        return "";
    }

    /**
     * 根据QQ第三方登录，保存QQ nicnk name
     */
    public static final void saveUserQQNickName(String qqNickName) {
        // Same pattern as every setter below: change the cached bean, then persist all of it; with
        // no stored user the value is dropped without notice.
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setQq_nickname(qqNickName);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 根据微信第三方登录，保存weixin nicnk name
     */
    public static final void saveUserWeixinNickName(String weixinNickname) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setWeixin_nickname(weixinNickname);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 根据微博第三方登录，保存weibo nicnk name
     */
    public static final void saveUserWeiboNickName(String weiboNickname) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setWeibo_nickname(weiboNickname);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 保存用户昵称
     */
    public static final void saveUserNickName(String nickName) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setNickname(nickName);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 保存用户头像链接
     */
    public static final void setUserHead(String userHead) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setAvatar(userHead);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 获取用户所在的城市
     */
    public static final String getUserExamArea() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getExam_area();
        }
        return "";
    }

    /**
     * 保存用户所在的城市
     */
    public static final void saveUserExamArea(String examCity) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setExam_area(examCity);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 保存用户考试ID
     */
    public static final void saveUserExamId(String exam_id) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setExam_id(exam_id);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 保存用户考试类型
     */
    public static final void saveUserExamType(String exam_type) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            bean.setExam_type(exam_type);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 获取用户考试ID
     */
    public static final String getUserExamId() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getExam_id();
        }
        return "";
    }

    /**
     * 获取用户考试类型
     */
    public static final String getUserExamType() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getExam_type();
        }
        return "";
    }

    /**
     * 获取登录用户的头像链接
     *
     * @return 登录用户的头像链接
     */
    @CheckResult
    @Nullable
    public static final String getLoginUserHead() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getAvatar();
        }
        return "";
    }

    /**
     * 清除登录用户信息， 退出登录的时候调用
     */
    public static final void clearLoginUserInfo() {
        // Acts only when a bean exists, loading it from storage first if needed. After removal the
        // cache is reset, so the next getLoginUser finds nothing and returns null.
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            Sputils.remove(LOGIN_USER_INFO);
            loginUser = null;
        }
    }

    /**
     * 保存用户信息
     *
     * @param userInfoBean 用户实体类
     */
    public static final void saveLoginUserInfo(UserInfoBean userInfoBean) {
        // A null bean is ignored, so this cannot erase the user; clearLoginUserInfo does that.
        if (userInfoBean == null) {
            return;
        }
        // The cache keeps this same object, so the getters reflect it at once without reading
        // storage back.
        loginUser = userInfoBean;
        Sputils.putData(LOGIN_USER_INFO, userInfoBean);
    }

    /**
     * 判断用户是否登录
     * 如果内存中用户信息不为空且登录状态不为0，则用户已经登录
     *
     * @return 当前用户是否登录，true表示用户已登录，false反之
     */
    public static final boolean isUserLogin() {
        // This checks only the in-memory field and does not load from storage. After a process
        // restart it returns false until something calls getLoginUser(). Logout keeps the bean
        // and writes state 0.
        return loginUser != null && loginUser.getLoginState() != 0;
    }

    /**
     * 保存用户登录状态
     *
     * @param loginState 登录状态
     */
    public static final void saveLoginState(int loginState) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            // Any non-zero value counts as logged in for isUserLogin.
            bean.setLoginState(loginState);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 获取用户登录状态
     *
     * @return 登录状态
     */
    @CheckResult
    @Nullable
    public static final int getLoginState() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getLoginState();
        }
        // With no stored user this gives 0, the same value isUserLogin treats as logged out.
        return 0;
    }

    /**
     * 获得APP的Token
     *
     * @return 用户token
     */
    @CheckResult
    @Nullable
    public static final String getToken() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getToken();
        }
        return "";
    }


    /**
     * 保存用户登录后app的Token
     *
     * @param token 用户token
     */
    public static final void saveAppToken(String token) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            // An empty token, as written at logout, is stored like any other value, and getToken
            // then returns it unchanged.
            bean.setToken(token);
            saveLoginUserInfo(bean);
        }
    }

    /**
     * 获得第三方授权码
     *
     * @return 授权码
     */
    @CheckResult
    @Nullable
    public static final String getAuthCode() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getAuth_code();
        }
        return "";
    }

    /**
     * 获得组织id
     *
     * @return 用户的code
     */
    @CheckResult
    @Nullable
    public static final String getYoukeCode() {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            return bean.getCode();
        }
        return "";
    }


    /**
     * 保存用户登录后返回的授权码
     *
     * @param authCode 授权码
     */
    public static final void saveAuthCode(String authCode) {
        UserInfoBean bean = getLoginUser();
        if (bean != null) {
            // Like saveAppToken, this needs a stored user first; otherwise the code is not kept.
            bean.setAuth_code(authCode);
            saveLoginUserInfo(bean);
        }
    }

}
