/*
 * MQTT notice that turns room-wide muting on or off; isBanned is true only for the value 1.
 */
package com.pelvavex.live.bean;

public class ZGLMqttBanAllBean {

    /**
     * is_banned : 1 全体禁言 0 否则打开
     */

    public int is_banned;

    public ZGLMqttBanAllBean(int is_banned) {
        this.is_banned = is_banned;
    }

    public boolean isBanned() {
        return is_banned == 1;
    }
}
