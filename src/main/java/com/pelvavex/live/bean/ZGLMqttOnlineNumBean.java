/*
 * Single int field holding the online head count carried by a message.
 */
package com.pelvavex.live.bean;

/**
 * online_num : 在线人数
 */
public class ZGLMqttOnlineNumBean {
    public int online_num;
}
