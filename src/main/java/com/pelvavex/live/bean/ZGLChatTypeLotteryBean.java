/*
 * Plain holder of a time string and a description string, both public and set by the constructor.
 */
package com.pelvavex.live.bean;

/**
 * 聊天列表中的抽奖结果：时间 + 中奖名单
 */
public class ZGLChatTypeLotteryBean {
    public String time;
    public String desc;

    public ZGLChatTypeLotteryBean(String time, String desc) {
        this.time = time;
        this.desc = desc;
    }
}
