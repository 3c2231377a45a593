/*
 * Serializable, read-only text of one material passage in a multi-material question.
 */
package com.dalrotia.beans.analysis;

import java.io.Serializable;

/**
 * 多材料题的一段材料
 */
public class AnalysisMaterilaContents implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
