package com.pelvavex.live.bean;

/**
 * States shown on the video cover: before class, stream cut, live ended, playback ended, no
 * playback.
 */
public enum ZGLEnumCoverState {
    BEFORE("上课前"),
    NOSTREAM("断流"),
    OVER_LIVE("直播结束"),
    OVER_PLAYBACK("回放结束"),
    PLAYBACK_NONE("没有回放");

    ZGLEnumCoverState(String label) {

    }
}
