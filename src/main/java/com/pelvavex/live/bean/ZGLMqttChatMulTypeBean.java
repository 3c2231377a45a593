/*
 * One chat list row. The type number tells the reader which class the untyped object holds, so
 * object must be cast to match type.
 */
package com.pelvavex.live.bean;

/**
 * 聊天列表的一行
 * type : 1 直播聊天 2 回放聊天 3 退出登录提示 4 抽奖结果
 * object : 对应的数据（ZGLMqttChatBean / ZGLChatTypeLogoutBean / ZGLChatTypeLotteryBean）
 */
public class ZGLMqttChatMulTypeBean {
    public int type;
    public Object object;

    public ZGLMqttChatMulTypeBean(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
