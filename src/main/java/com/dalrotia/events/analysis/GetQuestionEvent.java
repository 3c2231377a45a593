/*
 * Mutable holder of one int start position, zero by default until setBeginPosition assigns it.
 */
package com.dalrotia.events.analysis;

public class GetQuestionEvent {
    private int beginPosition;

    public int getBeginPosition() {
        return beginPosition;
    }

    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
    }
}
