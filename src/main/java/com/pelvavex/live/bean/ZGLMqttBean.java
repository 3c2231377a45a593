/*
 * Generic message envelope: path names the kind of message and data holds its typed payload.
 */
package com.pelvavex.live.bean;

/**
 * mqtt消息外层
 * path : chat/student_message_create
 * data : 消息体
 */
public class ZGLMqttBean<T> {
    public String path;
    public T data;

    public ZGLMqttBean(String path, T data) {
        this.path = path;
        this.data = data;
    }
}
