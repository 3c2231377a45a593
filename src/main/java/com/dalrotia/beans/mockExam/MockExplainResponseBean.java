package com.dalrotia.beans.mockExam;

/**
 * 模考解析课:科目标题和解析课地址(地址为空表示暂未开放)
 */
public class MockExplainResponseBean {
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
