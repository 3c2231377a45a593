/*
 * Sign-in start message; isRoundOne is true only when round equals 1.
 */
package com.pelvavex.live.bean;

/**
 * 签到开始
 * round : 第几轮签到
 */
public class ZGLMqttSignStartBean {
    public int round;

    public boolean isRoundOne() {
        return round == 1;
    }
}
