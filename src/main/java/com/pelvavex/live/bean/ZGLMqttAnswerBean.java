/*
 * Single public field, token, sent as the body of an answer submission.
 */
package com.pelvavex.live.bean;

/**
 * 答题提交消息
 * token : 提交人的access_token
 */
public class ZGLMqttAnswerBean {
    public String token;
}
