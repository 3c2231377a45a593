/*
 * Four download states of a playback, each constructed with a display label.
 */
package com.pelvavex.live.bean;

/**
 * 回放下载状态
 */
public enum ZGLDownloadStatusEnum {
    NOT("未下载"),
    DOWNLOADED("已下载"),
    DOWNLOADING("下载中"),
    PAUSED("已暂停");

    ZGLDownloadStatusEnum(String label) {
    }
}
