/*
 * Describes one lesson entry in a sectioned course list, plus the local download state kept for
 * it. Being Serializable, it can be passed or stored as a whole. Most accessors return fields as
 * set, but a few normalise on read: getName and getSize turn missing values into "",
 * getDownloadPriority never goes below 1, getAllList never yields null, and getDownloadUrl prefers
 * dataPath for lType 4 entries.
 */
package com.dalrotia.beans.youke;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, so serializing succeeds only if the
 * LevelsBean and DocumentBean objects held here, and whatever live_info refers to, are themselves
 * Serializable; otherwise a NotSerializableException is thrown at write time.
 */
public class CourseListBean extends SectionEntity implements Serializable {

    /**
     * Pinned so that the stream id does not depend on the class's members. Changing this number
     * makes previously serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -7167237417328565785L;
    private String catalogId;
    private String courseId;
    private String courseName;
    private String courseType;
    private String cid;//标识
    private String dataPath;
    private String date;
    private String duration;
    private String endTime;
    private int hasPlayback;
    private String id;
    /**
     * Read by getDownloadUrl, where the value 4 lets a non-empty dataPath take priority over
     * downloadUrl.
     */
    private int lType;
    /**
     * Typed as Object, so any value can be stored. It is reached through getLiveInfo and
     * setLiveInfo, whose names differ from the field's.
     */
    private Object live_info;
    private String live_url;
    private String play_back_url;
    private ArrayList<LevelsBean> levels;
    private String mediaId;
    private String name;
    private String offlinePath;
    private String password;
    private String startTime;
    private String type;
    private String videoUrl;
    private String progress;
    private String course_structure_name;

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

    private String course_structure_id;

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    private int live_type;

    public String getPlay_back_url() {
        return play_back_url;
    }

    public void setPlay_back_url(String play_back_url) {
        this.play_back_url = play_back_url;
    }

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    private String currentPosition;//播放进度

    public String getSize() {
        // Null, empty and the exact text "0" all come back as "". For example "0" gives "", but
        // "00" or " 0" are returned unchanged, since only an exact equals check is made.
        if (TextUtils.isEmpty(size)) {
            return "";
        } else {
            if (size.equals("0")) {
                return "";
            }

            return size;
        }
    }

    public void setSize(String size) {
        this.size = size;
    }

    private String size;


    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    private DocumentBean documentBean;

    public DocumentBean getDocumentBean() {
        return documentBean;
    }

    /**
     * Unlike CourseLeafBeanItem.getCid, no fallback applies: an unset cid comes back null.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDocumentBean(DocumentBean documentBean) {
        this.documentBean = documentBean;
    }


    private int isComplete;//是否下载完成 0 未完成 1 完成
    private String downloadUrl;//视频下载地址
    private boolean downloadSelected;//选中状态 ，批量下载使用
    private int downloadStatus;//下载状态

    public int getDownloadPriority() {
        // A stored 0 or negative value reads as 1: unset (0) gives 1, -3 gives 1, 5 gives 5. The
        // setter still stores whatever it gets, so the field itself may hold 0.
        if (downloadPriority <= 0) {
            return 1;
        }
        return downloadPriority;
    }

    public void setDownloadPriority(int downloadPriority) {
        this.downloadPriority = downloadPriority;
    }

    private int downloadPriority;//视频优先级


    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }


    /**
     * No fields are set here, so every String starts null, every int 0 and downloadSelected false
     * until the setters run.
     */
    public CourseListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public String getDownloadUrl() {
        //可能是ppt 文件
        if (lType == 4 && !TextUtils.isEmpty(dataPath)) {
            return dataPath;
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            return downloadUrl;
        }
        return "";
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isDownloadSelected() {
        return downloadSelected;
    }

    public void setDownloadSelected(boolean downloadSelected) {
        this.downloadSelected = downloadSelected;
    }


    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public ArrayList<DocumentBean> getAllList() {
        if (allList != null) {
            return allList;
        }
        // A fresh empty list is returned each time and is not stored back, so adding to it does
        // not persist. Call setAllList first to get a list whose changes stick.
        return new ArrayList<>();
    }

    public void setAllList(ArrayList<DocumentBean> allList) {
        this.allList = allList;
    }

    private ArrayList<DocumentBean> allList;

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    private int live_status;

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    private String roomRecordId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Object getLiveInfo() {
        return live_info;
    }

    public void setLiveInfo(Object liveInfo) {
        this.live_info = liveInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getHasPlayback() {
        return hasPlayback;
    }

    public void setHasPlayback(int hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getlType() {
        return lType;
    }

    public void setlType(int lType) {
        this.lType = lType;
    }

    /**
     * Unlike getAllList, this can return null when levels was never set.
     */
    public ArrayList<LevelsBean> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<LevelsBean> levels) {
        this.levels = levels;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        // Null and empty both become "", so callers can use string methods without a null check.
        // The field itself may still be null.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return "";
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
