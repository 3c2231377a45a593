package com.dalrotia.events;

/**
 *
 * 推送，绑定token事件
 */
public class SendPushTokenEvent {
}
