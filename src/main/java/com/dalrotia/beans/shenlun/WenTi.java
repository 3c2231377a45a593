/*
 * Holds one diagnosis entry as a title and body text. YouDian extends it unchanged for answer
 * strengths, so any field added here appears in both.
 */
package com.dalrotia.beans.shenlun;

import java.io.Serializable;

/**
 * 问题诊断中的一项：标题和内容
 */
public class WenTi implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
