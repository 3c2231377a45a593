/*
 * Event carrying one start position, which stays 0 until setBeginPosition is called.
 */
package com.dalrotia.learningpackage.event.analysis;

public class GetQuestionEvent {

    private int beginPosition;

    public int getBeginPosition() {
        return beginPosition;
    }

    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
    }

}
