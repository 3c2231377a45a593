/*
 * Pairs each entry source with a fixed int code from getValue, so the codes do not depend on
 * ordinal order.
 */
package com.dalrotia.enums;

/**
 * 进入模考详情的来源 : 普通模考 / 补考
 */
public enum MockOrigin {

    NORMAL_MOCK(1),
    MAKE_UP_MOCK(2);

    private final int value;

    MockOrigin(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
