/*
 * Mutable holder for a third-party login result: account id, nickname, avatar URL, union id,
 * provider type and tokens.
 */
package com.dalrotia.beans.login;

/**
 * 第三方登录/绑定拿到的用户信息
 */
public class BindBean {

    /**
     * 第三方用户id
     */
    private String openid;
    /**
     * 第三方昵称
     */
    private String userName;
    /**
     * 头像地址
     */
    private String hd_url;
    /**
     * Separate from openid, and left null unless setUnionId is called.
     */
    private String unionId;
    /**
     * qq / weixin / weibo
     */
    private String type;
    /**
     * 第三方 access token
     */
    private String token;
    /**
     * token, refreshToken and tokenId have setters but no getters, so this class never hands them
     * back out.
     */
    private String refreshToken;
    private String tokenId;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHd_url() {
        return hd_url;
    }

    public void setHd_url(String hd_url) {
        this.hd_url = hd_url;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Returns the provider string as it was set. It is not checked against qq, weixin or weibo.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
