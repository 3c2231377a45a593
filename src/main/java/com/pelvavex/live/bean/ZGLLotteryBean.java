/*
 * Holds a running flag and the lottery message it refers to.
 */
package com.pelvavex.live.bean;

/**
 * 当前抽奖状态
 * active : 是否正在抽奖
 * lottery : 抽奖内容
 */
public class ZGLLotteryBean {
    public boolean active;
    public ZGLMqttLotteryBean lottery;
}
