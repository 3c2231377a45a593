package com.dalrotia.practice.event;

/**
 * 暂停&启动 答题计时器
 */
public class TimeStartPauseEvent {

    /**
     * 计时器暂停，否则启动
     */
    public boolean pause;

}
