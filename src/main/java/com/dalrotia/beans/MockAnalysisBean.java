/*
 * Holds one mock-exam analysis entry, a subject title and the address of its analysis page, both
 * filled through plain setters.
 */
package com.dalrotia.beans;

/**
 * 模考解析入口 : 科目标题和解析地址
 */
public class MockAnalysisBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
