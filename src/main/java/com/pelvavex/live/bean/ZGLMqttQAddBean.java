/*
 * Message that starts answering; its topic id sits one level down in a nested object.
 */
package com.pelvavex.live.bean;

/**
 * 老师发起答题
 * topic : {"topic_id":"12"}
 */
public class ZGLMqttQAddBean {
    public TopicBean topic;

    public static class TopicBean {
        public String topic_id;
    }
}
