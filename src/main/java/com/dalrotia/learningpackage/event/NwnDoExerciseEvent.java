/*
 * Event whose public fields the sender fills directly. The type field takes one of the three
 * constants below, and positionInViewPager identifies the page that raised it.
 */
package com.dalrotia.learningpackage.event;

/**
 * Descriptor： 做习题事件
 */

public class NwnDoExerciseEvent {

    public static final int CLICK_NOT_OPTION_AREA = 0;        // 点击非选项区域
    public static final int CLICK_SINGLE_OPTION_AREA = 1;     // 点击单选项区域
    public static final int PRACTICE_ACTIVITY_VIEWPAGER_SCROLL = 2;     // 习题Viedpager正在滑动

    public int type;                         // 事件类型
    public int positionInViewPager;          // 在习题Viewpager中position 方便定位到RecyclerView索引

}
