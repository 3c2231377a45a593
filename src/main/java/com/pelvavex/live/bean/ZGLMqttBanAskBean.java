/*
 * isBannedAsk treats any value other than 1 as banned, including the default 0.
 */
package com.pelvavex.live.bean;

/**
 * is_ask : 1 可以提问 0 禁止提问
 */
public class ZGLMqttBanAskBean {
    public int is_ask;

    public boolean isBannedAsk() {
        return is_ask != 1;
    }
}
