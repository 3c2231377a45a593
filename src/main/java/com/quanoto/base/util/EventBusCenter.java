/*
 * Generic event payload that pairs an integer code with optional data, posted through
 * EventBusUtil.
 */
package com.quanoto.base.util;

/**
 * 事件总线消息：事件码 + 数据
 */
public class EventBusCenter<T> {
    private int evenCode;
    private T data;

    /**
     * Leaves data null, for events that carry only a code.
     */
    public EventBusCenter(int evenCode) {
        this.evenCode = evenCode;
    }

    public EventBusCenter(int evenCode, T data) {
        this.evenCode = evenCode;
        this.data = data;
    }

    public int getEvenCode() {
        return evenCode;
    }

    public T getData() {
        return data;
    }
}
