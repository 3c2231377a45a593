package com.pelvavex.live.bean;

/**
 * Distinguishes live streaming from playback video.
 */
public enum  ZGLEnumVideoType {
    LIVE("直播"),
    PLAYBACK("回放");

    ZGLEnumVideoType(String label) {

    }
}
