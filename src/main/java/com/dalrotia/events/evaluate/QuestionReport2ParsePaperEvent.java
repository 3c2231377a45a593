/*
 * Mutable event sent from a report to the parse view. questionId and recordId have setters but no
 * getters, so only position can be read back through methods.
 */
package com.dalrotia.events.evaluate;

/**
 * 从报告打开解析 : 要显示的题目位置(从0开始) , 题目id和作答记录id
 */
public class QuestionReport2ParsePaperEvent {

    private int position;
    private String questionId;
    private String recordId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
