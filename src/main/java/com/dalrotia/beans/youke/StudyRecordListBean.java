/*
 * A single row in a sectioned study-record list. Through SectionEntity from the
 * BaseRecyclerViewAdapterHelper library, an instance is either a header row carrying header text
 * or a content row carrying lesson data. Content rows hold lesson, chapter, course and room ids,
 * numeric type codes, playback and live URLs, and learning progress. Most values are plain strings
 * or ints with getters and setters and no checks. The constructor is the only one, so every
 * instance must say whether it is a header.
 */
package com.dalrotia.beans.youke;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 课程列表item
 */
public class StudyRecordListBean extends SectionEntity {

    private String lid;//lesson_id

    private int course_type;//1视频，2直播,4音频，5其它

    private String cid;//chapter_id

    private String course_id;

    private String room_id;

    private int is_live;//1是直播

    private int lesson_type;//课程类型1免费课程 2 点播课 5音频 6回放

    private String last_learning_time;//2018-03-09 18:45:27

    /**
     * Kept as a String, so sorting or comparing by time needs a parse first.
     */
    private String last_learning_time_stamp;//时间

    private String name;//课程名称
    private String duration;//课程时长
    private String video_url;//课程回放内容
    private String current_position;//课程当前位置
    private String live_time;//直播倒计时
    private String course_structure_name;//节数
    private String course_structure_id;//节id
    private String type;//直播或者回放
    private String live_url;//直播地址
    private String playback_url;//回放地址

    /**
     * Int flags: an unset flag reads 0.
     */
    private int has_playback;
    private int is_complete;
    /**
     * Stored as text, not as a number.
     */
    private String progress;//百分比
    /**
     * Typed as Object, so callers must check the runtime type before casting.
     */
    private Object liveInfo;

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    /**
     * No constructor argument sets this; it stays null until setDownloadUrl is called.
     */
    private String downloadUrl;

    /**
     * Passes isHeader and the header text to SectionEntity; a content row is built with isHeader
     * false, and the lesson fields are then filled through the setters.
     */
    public StudyRecordListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getLast_learning_time_stamp() {
        return last_learning_time_stamp;
    }

    public void setLast_learning_time_stamp(String last_learning_time_stamp) {
        this.last_learning_time_stamp = last_learning_time_stamp;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(int lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getLast_learning_time() {
        return last_learning_time;
    }

    public void setLast_learning_time(String last_learning_time) {
        this.last_learning_time = last_learning_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCurrent_position() {
        return current_position;
    }

    public void setCurrent_position(String current_position) {
        this.current_position = current_position;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public int getHas_playback() {
        return has_playback;
    }

    public void setHas_playback(int has_playback) {
        this.has_playback = has_playback;
    }

    public Object getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(Object liveInfo) {
        this.liveInfo = liveInfo;
    }

    public String getCourse_structure_name() {
        return course_structure_name;
    }

    public void setCourse_structure_name(String course_structure_name) {
        this.course_structure_name = course_structure_name;
    }

    public String getCourse_structure_id() {
        return course_structure_id;
    }

    public void setCourse_structure_id(String course_structure_id) {
        this.course_structure_id = course_structure_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
