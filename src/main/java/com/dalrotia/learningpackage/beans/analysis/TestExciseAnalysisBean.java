/*
 * Holds only the int question type, which reads 0 when unset.
 */
package com.dalrotia.learningpackage.beans.analysis;

/**
 * 解析分页的一道题, type为题型.
 */
public class TestExciseAnalysisBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
