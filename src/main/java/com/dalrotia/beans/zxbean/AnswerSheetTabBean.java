/*
 * A tab label for the exam answer sheet, with its isSelect int flag kept in public fields.
 */
package com.dalrotia.beans.zxbean;

import java.io.Serializable;

/**
 * description：考试作答TabBean
 */
public class AnswerSheetTabBean implements Serializable {
    public String tab;
    public int isSelect;

    public AnswerSheetTabBean(String tab, int isSelect) {
        this.tab = tab;
        this.isSelect = isSelect;
    }
}
