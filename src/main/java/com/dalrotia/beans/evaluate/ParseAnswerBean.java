/*
 * Serializable holder for one segment of a reference answer, kept as an HTML string.
 */
package com.dalrotia.beans.evaluate;

import java.io.Serializable;

/**
 * 参考答案的一段 , html
 */
public class ParseAnswerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String answer;

    public String getAnswer() {
        return answer;
    }
}
