/*
 * Holds the logged-in user's profile, token, exam choice and bound social nicknames as returned by
 * login. The whole object is serialized for storage. Fields with getters but no setters, such as
 * user_id, phone and user_exist, get their values only from that stored or returned data.
 */
package com.dalrotia.userinfo;

import java.io.Serializable;

/**
 * 登录用户信息 : 登录接口返回的 userinfo , 整个对象存在 Sputils 里 (LoginUtils)
 */
public class UserInfoBean implements Serializable {

    /**
     * Fixed at 1, so a copy stored by an earlier build still deserializes after compatible field
     * changes. Changing this value makes every stored copy fail to load, which would log the user
     * out.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private String user_id;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像地址
     */
    private String avatar;
    /**
     * app登录token
     */
    private String token;
    /**
     * 当前备考的考试id
     */
    private String exam_id;
    /**
     * 考试类型
     */
    private String exam_type;
    /**
     * 考试地区
     */
    private String exam_area;
    /**
     * 优课组织code
     */
    private String code;
    /**
     * 优课授权码
     */
    private String auth_code;
    /**
     * 绑定的QQ昵称
     */
    private String qq_nickname;
    /**
     * 绑定的微信昵称
     */
    private String weixin_nickname;
    /**
     * 绑定的微博昵称
     */
    private String weibo_nickname;
    /**
     * "1" 已注册 , "0" 未注册
     */
    private String user_exist;
    /**
     * Has a setter but no getter, so nothing in this class reads it back.
     */
    private String passWord;
    /**
     * 1 已登录 , 0 未登录
     */
    private int loginState;

    public String getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getExam_area() {
        return exam_area;
    }

    public void setExam_area(String exam_area) {
        this.exam_area = exam_area;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getQq_nickname() {
        return qq_nickname;
    }

    public void setQq_nickname(String qq_nickname) {
        this.qq_nickname = qq_nickname;
    }

    public String getWeixin_nickname() {
        return weixin_nickname;
    }

    public void setWeixin_nickname(String weixin_nickname) {
        this.weixin_nickname = weixin_nickname;
    }

    public String getWeibo_nickname() {
        return weibo_nickname;
    }

    public void setWeibo_nickname(String weibo_nickname) {
        this.weibo_nickname = weibo_nickname;
    }

    public String getUser_exist() {
        return user_exist;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }
}
