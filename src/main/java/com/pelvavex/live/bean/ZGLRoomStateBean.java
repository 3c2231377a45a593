/*
 * Gives one predicate per known status value. Each compares against a literal first, so a null
 * status makes every predicate false, as does any unknown value.
 */
package com.pelvavex.live.bean;

/**
 * 直播间状态
 * status : not_yet 未开始 / open 开播 / online 直播中 / over 已结束 / invalid 口令无效
 */
public class ZGLRoomStateBean {
    public String status;

    public boolean isNotYet() {
        return "not_yet".equals(status);
    }

    public boolean isOpen() {
        return "open".equals(status);
    }

    public boolean isOnline() {
        return "online".equals(status);
    }

    public boolean isOver() {
        return "over".equals(status);
    }

    public boolean isInvalid() {
        return "invalid".equals(status);
    }
}
