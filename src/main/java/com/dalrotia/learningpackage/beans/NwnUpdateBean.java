/*
 * Wraps the update reply in one info object; without info, getInfo returns null, so readers check
 * it before reading url or status.
 */
package com.dalrotia.learningpackage.beans;

/**
 * 版本更新接口的返回.
 */
public class NwnUpdateBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }


    /**
     * 更新信息: 下载地址和状态, status为2表示强制更新.
     */
    public static class InfoBean {
        private String url;
        /**
         * status is an int, so a reply without it reads as 0.
         */
        private int status;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
