/*
 * Two banner kinds, an announcement and a new reply, each with a label.
 */
package com.pelvavex.live.bean;

/**
 * 横幅提示类型
 */
public enum ZGLEnumAnnounceType {
    ANNOUNCE("公告"),
    NEWA("新回复");

    ZGLEnumAnnounceType(String label) {
    }
}
