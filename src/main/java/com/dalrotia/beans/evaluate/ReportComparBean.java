/*
 * Plain holder for an exam object, a position object and an int flag, set and read through bare
 * accessors.
 */
package com.dalrotia.beans.evaluate;

/**
 * Function : 对比报告返回实体类
 */
public class ReportComparBean {
    private ExamBean exam;
    private PositionBean position;
    private int isPosition;

    public ExamBean getExam() {
        return exam;
    }

    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    /**
     * Named getPositionP, so bean introspection sees a read property positionP and a write-only
     * property position.
     */
    public PositionBean getPositionP() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public int getIsPosition() {
        return isPosition;
    }

    public void setIsPosition(int isPosition) {
        this.isPosition = isPosition;
    }

}
