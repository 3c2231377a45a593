/*
 * Adds nothing to its same-named score view superclass. All three constructors forward their
 * arguments unchanged, so it behaves exactly like the superclass wherever it is declared.
 */
package com.ui.libui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 成绩报告中的分数控件，与 com.dalrotia.view.widget.mockExam.ScoreView 是同一个控件。
 */
public class ScoreView extends com.dalrotia.view.widget.mockExam.ScoreView {

    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
