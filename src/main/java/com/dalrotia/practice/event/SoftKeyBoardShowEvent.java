package com.dalrotia.practice.event;

/**
 * 软键盘弹出
 */
public class SoftKeyBoardShowEvent {
}
