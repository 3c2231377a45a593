/*
 * A user's membership in a live room, with role, token and two permission flags.
 */
package com.pelvavex.live.bean;

public class ZGLUserLiveBean {

    /**
     * id : 4733
     * room_num : 1066496
     * uuid : e3d6d4b5f5ad4840e82156692e5ea0f3
     * enabled : 0
     * created_at : 2019-03-20 10:57:18
     * updated_at : 2019-03-20 10:57:18
     * speaking_status : 1  0 即可发言 1 不可发言
     */

    public int id;
    public String room_num;
    public String uuid;
    public String nickname;
    public int enabled;// 0 启用 1 禁用
    public String created_at;
    public String updated_at;
    public String role;

    public int speaking_status;

    public String token;

    /**
     * Both flags use 0 as the permissive value: speaking_status 0 allows speaking and enabled 0
     * means enabled, so 1 means blocked for each.
     */
    public boolean isSpeakingEnabled() {
        return speaking_status == 0;
    }

    public boolean isEnabled() {
        return enabled == 0;
    }
}
