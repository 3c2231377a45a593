/*
 * Message that ends answering, carrying the finished topic id as a flat string.
 */
package com.pelvavex.live.bean;

/**
 * 答题结束
 * topic_id : 题目id
 */
public class ZGLMqttQOverBean {
    public String topic_id;
}
