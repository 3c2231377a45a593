/*
 * Holds one course handout. The server data is read-only, while the selection flag and the
 * download status change locally as the user picks and downloads handouts.
 */
package com.dalrotia.beans.youke;

import java.io.Serializable;

/**
 * 课程讲义; downloadStatus 0 未下载, 1 等待或下载中, 2 已下载
 */
public class DocumentBean implements Serializable {

    private String id;
    private String name;
    private String url;
    /**
     * False by default, so nothing is selected for download until the user toggles it.
     */
    private boolean downloadSelected;
    /**
     * Defaults to 0, which is the not-downloaded state.
     */
    private int downloadStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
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
}
