/*
 * Read-only shape of the version check response. With no setters, fields are filled only from
 * outside by reflection, and a missing field keeps its Java default, for example status 0 and url
 * null.
 */
package com.dalrotia.beans;

/**
 * 版本更新接口的返回 , info 为空表示没有新版本
 */
public class AppUpdateResponseBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String url;
        private String version;
        /**
         * 更新方式 (强制/可选)
         */
        private int status;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public int getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }
    }
}
