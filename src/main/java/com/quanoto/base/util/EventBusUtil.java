/*
 * Posts an event on EventBus's default instance, reaching the subscribers registered there.
 */
package com.quanoto.base.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线发送
 */
public class EventBusUtil {

    public static void sendEvent(EventBusCenter event) {
        EventBus.getDefault().post(event);
    }
}
