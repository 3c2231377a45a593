/*
 * Logged-in user credentials: access token, uuid, name and password. Each constructor sets the
 * token, the longer ones add uuid and then password, and none sets userName.
 */
package com.pelvavex.live.bean;

public class ZGLUserBean {

    public String access_token;

    public String uuid;

    public String userName;

    public String userPassword;

    public ZGLUserBean(String access_token) {
        this.access_token = access_token;
    }

    public ZGLUserBean(String access_token, String uuid) {
        this.access_token = access_token;
        this.uuid = uuid;
    }

    public ZGLUserBean(String access_token, String uuid, String userPassword) {
        this.userPassword = userPassword;
        this.access_token = access_token;
        this.uuid = uuid;
    }
}
