/*
 * Plain holder of two public strings, time and desc, set by the constructor.
 */
package com.pelvavex.live.bean;

/**
 * 聊天列表中的登出提示：时间 + 描述
 */
public class ZGLChatTypeLogoutBean {
    public String time;
    public String desc;

    public ZGLChatTypeLogoutBean(String time, String desc) {
        this.time = time;
        this.desc = desc;
    }
}
