/*
 * Read-only teacher profile used in the OpenClassItemsBean and OrderConfirmBean lists. It carries
 * both avatar and avatar_img, and both name and nickname, and nothing here chooses between them.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;

/**
 * 课程的老师
 */
public class TeachersBean implements Serializable {

    private String teacher_id;
    private String name;
    private String nickname;
    private String avatar;
    private String avatar_img;
    private String brief;

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public String getBrief() {
        return brief;
    }
}
