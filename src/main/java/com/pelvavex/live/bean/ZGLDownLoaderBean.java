/*
 * Record of one downloadable replay, tracking its code, room name, local folder, progress and an
 * integer status. Status codes 0 to 3 map to NOT, DOWNLOADED, DOWNLOADING and PAUSED, and can be
 * read raw through the isX checks or as an enum through getStatusEnum. Two records are equal when
 * their codes match.
 */
package com.pelvavex.live.bean;

import java.io.File;

public class ZGLDownLoaderBean {

    private Long id;
    private String code;
    private String roomName;
    private String downloadPath;
    private int status;
    private String progress;
    private String extensionId;

    public ZGLDownLoaderBean(Long id, String code, String roomName, String downloadPath, int status, String progress, String extensionId) {
        this.id = id;
        this.code = code;
        this.roomName = roomName;
        this.downloadPath = downloadPath;
        this.status = status;
        this.progress = progress;
        this.extensionId = extensionId;
    }

    /**
     * The no-arg constructor leaves status at 0, so it reads as NOT until set.
     */
    public ZGLDownLoaderBean() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getStatus() {
        return status;
    }

    public ZGLDownloadStatusEnum getStatusEnum() {
        ZGLDownloadStatusEnum zglDownloadStatusEnum = ZGLDownloadStatusEnum.NOT;
        // Any status outside 0 to 3 falls back to NOT, the same as 0; for example, status 7 gives
        // NOT.
        switch (status) {
            case 0:
                zglDownloadStatusEnum = ZGLDownloadStatusEnum.NOT;
                break;
            case 1:
                zglDownloadStatusEnum = ZGLDownloadStatusEnum.DOWNLOADED;
                break;
            case 2:
                zglDownloadStatusEnum = ZGLDownloadStatusEnum.DOWNLOADING;
                break;
            case 3:
                zglDownloadStatusEnum = ZGLDownloadStatusEnum.PAUSED;
                break;
        }
        return zglDownloadStatusEnum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * local.m3u8是否存在
     * @return boolean
     */
    public boolean isLocalM3u8Exist() {
        // downloadPath is joined without a separator, so it must end with one: "/d/x/" yields
        // "/d/x/local.m3u8", while "/d/x" yields "/d/xlocal.m3u8".
        String localM3u8Path = downloadPath + "local.m3u8";
        File file = new File(localM3u8Path);
        return file.isFile() && file.exists();
    }

    public boolean isDownloaded() {
        return 1 == status;
    }

    public boolean isDownloading() {
        return 2 == status;
    }

    public boolean isPaused() {
        return 3 == status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ZGLDownLoaderBean) {
            // Compares only code, calling equals on the other record's code, which must therefore
            // be non-null.
            return ((ZGLDownLoaderBean) obj).code.equals(code);
        }
        return false;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }
}
