/*
 * Plain event holder; subscribers read the public canScroll flag directly.
 */
package com.dalrotia.practice.event;

/**
 * 一些viewpager的滑动控制事件
 */
public class ViewPagerScrollEvent {
    public boolean canScroll;
}
