/*
 * Mutable event holding one question number; subtract 1 to get a list index.
 */
package com.dalrotia.events;

/**
 * 跳到答题卡指定题号 , 从1开始
 */
public class WriteAnswerEvent {

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
