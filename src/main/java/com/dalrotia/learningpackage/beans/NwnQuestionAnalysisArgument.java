/*
 * Bundles the inputs for a question-analysis pass: the items to walk through, an origin code, the
 * index to start from and two mode flags. Every field is a plain value set through the setters.
 */
package com.dalrotia.learningpackage.beans;

import java.util.ArrayList;

public class NwnQuestionAnalysisArgument {
    /**
     * The getter returns this same list, not a copy, so changes a caller makes to it are visible
     * here, and the list stays null until setItems is called.
     */
    private ArrayList<NwnScoreReportWrongItem> items;
    private int origin;
    private int beginPosition; // 从第几道开始解析
    private boolean isQuweiMock;
    /**
     * Both flags start false, this one explicitly and isQuweiMock by default.
     */
    private boolean isEvaluate = false;

    public ArrayList<NwnScoreReportWrongItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<NwnScoreReportWrongItem> items) {
        this.items = items;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getBeginPosition() {
        return beginPosition;
    }

    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
    }

    public boolean isQuweiMock() {
        return isQuweiMock;
    }

    /**
     * The setter drops the "is" prefix, so bean tools see the properties as quweiMock and
     * evaluate.
     */
    public void setQuweiMock(boolean quweiMock) {
        isQuweiMock = quweiMock;
    }

    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }
}
