/*
 * MQTT notice that carries one user's mute duration in banned_time.
 */
package com.pelvavex.live.bean;

public class ZGLMqttBanIntervalBean {
    /**
     * banned_time : 0 用户禁言时长
     */

    public int id;
    public int banned_time;

    public ZGLMqttBanIntervalBean(int banned_time) {
        this.banned_time = banned_time;
    }
}
