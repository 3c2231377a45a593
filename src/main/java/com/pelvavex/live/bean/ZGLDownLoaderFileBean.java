/*
 * Plain record of one downloadable file, with getters and setters for each field. It also has
 * getName, which derives a file name from downloadUrl.
 */
package com.pelvavex.live.bean;

/**
 * One ts file of a download record, identified by code; status 1 marks a finished file, 0 a
 * pending one.
 */
public class ZGLDownLoaderFileBean {

    private Long id;
    private String code;
    private String extensionId;
    private String downloadUrl;
    private int status;

    public ZGLDownLoaderFileBean(Long id, String code, String extensionId, String downloadUrl, int status) {
        this.id = id;
        this.code = code;
        this.extensionId = extensionId;
        this.downloadUrl = downloadUrl;
        this.status = status;
    }

    /**
     * The no-arg constructor leaves every reference field null and status at 0.
     */
    public ZGLDownLoaderFileBean() {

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

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The local file name: the last path segment of the url, without its query.
     */
    public String getName() {
        // A null url yields an empty name instead of throwing.
        if (downloadUrl == null) {
            return "";
        }
        String name = downloadUrl;
        // The query is cut off first so that a slash inside it can't be taken as the last path
        // separator. For example, a/b/seg1.ts?x=1 becomes seg1.ts. A url with no slash is returned
        // whole, since lastIndexOf gives -1 and the substring starts at 0.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
