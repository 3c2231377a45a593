/*
 * ObjectBox entity holding the Me page's user info from GET_ME_INFO so the page can render without
 * a network: nickname, avatar, notebook count and a numeric user_id.
 */
package com.dalrotia.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 我的页面的用户信息 , 由 GET_ME_INFO 返回 , 存在本地以便无网时显示
 */
@Entity
public class MeInfoBean {
    /**
     * A boxed Long: null or 0 makes ObjectBox insert a new row, and an existing id replaces that
     * row on put.
     */
    @Id
    private Long id;
    private String nickname;
    /**
     * An int here, unlike the string user_id in the other cached beans.
     */
    private int user_id;
    private String avatar;
    private int notebook_num;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNotebook_num() {
        return notebook_num;
    }

    public void setNotebook_num(int notebook_num) {
        this.notebook_num = notebook_num;
    }
}
