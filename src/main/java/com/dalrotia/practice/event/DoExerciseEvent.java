/*
 * The type field tells which action happened, and positionInViewPager is used only when type is 2.
 */
package com.dalrotia.practice.event;

/**
 * Descriptor： 做习题事件
 */
public class DoExerciseEvent {

    /**
     * 0 点击非选项区域, 1 点击单选项区域(翻到下一题), 2 习题Viewpager滑动到 positionInViewPager
     */
    public int type;                         // 事件类型
    public int positionInViewPager;          // 在习题Viewpager中position

}
