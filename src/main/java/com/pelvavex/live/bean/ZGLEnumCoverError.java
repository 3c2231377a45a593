package com.pelvavex.live.bean;

/**
 * Kinds of cover error: no network, mobile network, or stream pull.
 */
public enum ZGLEnumCoverError {
    NET("无网"),
    MOBILE("移动网络"),
    PULL("拉流");
    ZGLEnumCoverError(String label) {

    }
}
