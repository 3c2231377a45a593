/*
 * One piece of message content: a type tag and its data.
 */
package com.pelvavex.live.bean;

/**
 * 一段消息内容
 * type : text 文本 / face 表情 / image 图片
 * data : 文本、表情名或图片信息
 */
public class ZGLMqttContentDataBean {
    public String data;
    public String type;

    public ZGLMqttContentDataBean(String data, String type) {
        this.data = data;
        this.type = type;
    }

    public boolean isImage() {
        return "image".equals(type);
    }

    /**
     * 文本与表情同属一行，可以归为一组；图片单独成组
     */
    public boolean isAlike(ZGLMqttContentDataBean other) {
        // For example, text next to a face is alike, while any image, or a null other, is not.
        return other != null && !isImage() && !other.isImage();
    }
}
