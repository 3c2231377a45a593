/*
 * Gathers one learning-record entry plus the inputs needed for live authorization. Most fields are
 * write-only: the caller sets them and they are read back only through JSON conversion.
 * course_type, liveInfo, hasPlayback and jumpLive have getters for the authorization step. Because
 * each field becomes a request parameter, adding a field here also adds a parameter.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;

/**
 * 优课学习记录, 转成 json 后逐项作为保存记录接口的参数; 也带着直播授权所需的课程类型和直播信息
 */
public class SaveYouKeRecordBean implements Serializable {

    private String cid;
    private String lid;
    private String is_live;
    private String is_online;
    private String is_complete;
    private String type;
    /**
     * An int, unlike the string flags around it, so it converts to a JSON number rather than a
     * string.
     */
    private int lType;
    private String device_source;
    private String course_type;
    /**
     * Untyped, so its JSON shape depends on whatever object the caller stores.
     */
    private Object liveInfo;
    private int hasPlayback;
    private String course_structure_id;
    private String course_structure_name;
    /**
     * 授权成功后是否进入直播间: 0 只授权(提示服务端消息), 其它进入直播或回放。
     * 各入口都是为了进入直播, 所以默认 1
     */
    private int jumpLive = 1;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setlType(int lType) {
        this.lType = lType;
    }

    public void setDevice_source(String device_source) {
        this.device_source = device_source;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public Object getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(Object liveInfo) {
        this.liveInfo = liveInfo;
    }

    public int getHasPlayback() {
        return hasPlayback;
    }

    public void setHasPlayback(int hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    public void setCourse_structure_id(String course_structure_id) {
        this.course_structure_id = course_structure_id;
    }

    public void setCourse_structure_name(String course_structure_name) {
        this.course_structure_name = course_structure_name;
    }

    /**
     * There is no setter, so this reads 1 unless reflection, such as JSON parsing into this type,
     * changes it.
     */
    public int getJumpLive() {
        return jumpLive;
    }
}
