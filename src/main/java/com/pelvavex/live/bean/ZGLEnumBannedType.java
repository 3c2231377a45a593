/*
 * Three ban kinds: whole-room chat, one user's chat, and asking questions.
 */
package com.pelvavex.live.bean;

/**
 * 禁言类型
 */
public enum ZGLEnumBannedType {
    CHAT_ALL("全体禁言"),
    CHAT_ONE("个人禁言"),
    ASK("禁止提问");

    ZGLEnumBannedType(String label) {
    }
}
