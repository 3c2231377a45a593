/*
 * Mutable bean carrying one course download message: operation and type codes, an id, a live code,
 * progress text, a callback URL and a map of extra strings. All fields start as 0 or null, and
 * each one is set and read only through its own getter and setter, with no checks.
 */
package com.dalrotia.events.youke;

import java.util.Map;

/**
 * 课程下载事件
 */

public class ZGLDownEvent {

    /**
     * 下载操作
     */
    private int downloadOperation;

    /**
     * 下载类型
     */
    private int downloadType;

    private String id;

    /**
     * Kept as the same map reference the sender passed, so later changes to that map show up for
     * readers.
     */
    private Map<String,String> extension;

    /**
     * 直播课标识
     */
    private String zgLiveCode;

    /**
     * 下载进度
     */
    private String progress;

    /**
     * 智高灵回调通知
     */
    private String hookUrl;

    public int getDownloadOperation() {
        return downloadOperation;
    }

    public void setDownloadOperation(int downloadOperation) {
        this.downloadOperation = downloadOperation;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, String> extension) {
        this.extension = extension;
    }

    public String getZgLiveCode() {
        return zgLiveCode;
    }

    public void setZgLiveCode(String zgLiveCode) {
        this.zgLiveCode = zgLiveCode;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getHookUrl() {
        return hookUrl;
    }

    public void setHookUrl(String hookUrl) {
        this.hookUrl = hookUrl;
    }
}
