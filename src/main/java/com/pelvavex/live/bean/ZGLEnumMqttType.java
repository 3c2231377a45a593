package com.pelvavex.live.bean;

/**
 * Kinds of MQTT message; each label notes how that kind is displayed, such as prefixing the sender
 * name.
 */
public enum ZGLEnumMqttType {
    CHAT_LIVE("直播聊天消息：需要在前面拼接带样式的用户名 [xxx：]"),
    CHAT_BACK("回放聊天消息：UI样式改为 名称 + 时间 \n 内容 "),
    QA("问答：正常显示内容"),
    NEWA("新回复：需要在前面拼接 [xxx回复了你：]"),
    ANNOUNCE("公告：正常显示内容");

    ZGLEnumMqttType(String label) {

    }
}
