/*
 * Mutable event holding one paper id, which is 0 until set.
 */
package com.dalrotia.events;

/**
 * 已参加某试卷的事件 , id 为试卷id
 */
public class JoinedExamEvent {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
