/*
 * One user's ban flag. Only speaking_status 1 counts as banned, so the default 0 does not.
 */
package com.pelvavex.live.bean;

/**
 * 个人禁言
 * uuid : 被禁言用户
 * speaking_status : 0 可发言 1 不可发言
 */
public class ZGLMqttBanOneBean {
    public String uuid;
    public int speaking_status;

    public boolean isBanned() {
        return speaking_status == 1;
    }
}
