/*
 * Adds one int, mockPaperId, to the shared DoPaperArgument; it reads 0 until set.
 */
package com.dalrotia.learningpackage.beans;

import com.dalrotia.beans.DoPaperArgument;

/**
 * 学习包真题做题参数: 主应用的DoPaperArgument加上模考试卷id.
 */
public class NwnDoPaperArgument extends DoPaperArgument {

    private int mockPaperId;

    public int getMockPaperId() {
        return mockPaperId;
    }

    public void setMockPaperId(int mockPaperId) {
        this.mockPaperId = mockPaperId;
    }
}
