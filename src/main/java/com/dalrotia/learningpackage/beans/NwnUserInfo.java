/*
 * Serializable record of the signed-in user, holding the access token, ids, phone and channel as
 * plain fields with no checks.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

/**
 * 主应用传给学习包模块的登录用户信息, 由NwnConfig保存.
 */
public class NwnUserInfo implements Serializable {

    /**
     * The token is held as plain text here and in any serialized copy of this object.
     */
    private String accessToken;
    private String exam_id;
    private String user_id;
    private String phone;
    /**
     * channel is an int and reads 0 when never set, while the string fields read null.
     */
    private int channel;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

}
