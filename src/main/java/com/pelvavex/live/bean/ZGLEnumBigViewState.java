/*
 * Full-page live room states, each given a display label at construction.
 */
package com.pelvavex.live.bean;

/**
 * 直播间整页状态
 */
public enum ZGLEnumBigViewState {
    NOT("直播未开始"),
    INVALID("口令无效"),
    ERROR("加载失败"),
    OUT("被踢出"),
    NET("网络不可用"),
    DENIED("无权进入");

    ZGLEnumBigViewState(String label) {
    }
}
