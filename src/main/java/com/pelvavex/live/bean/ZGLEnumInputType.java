/*
 * Two input box purposes, chat or question, each with a label.
 */
package com.pelvavex.live.bean;

/**
 * 输入框用途
 */
public enum ZGLEnumInputType {
    CHAT("聊天"),
    QA("提问");

    ZGLEnumInputType(String label) {
    }
}
