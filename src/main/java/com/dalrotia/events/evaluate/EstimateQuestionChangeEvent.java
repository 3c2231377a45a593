/*
 * Mutable event holding one list position that works as an index directly, unlike
 * WriteAnswerEvent.
 */
package com.dalrotia.events.evaluate;

/**
 * 答题卡中点了某题 : 跳到该题(从0开始的位置)
 */
public class EstimateQuestionChangeEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
