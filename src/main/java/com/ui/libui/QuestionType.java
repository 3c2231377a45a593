/*
 * Adds nothing to its same-named question-type row superclass. The three constructors forward
 * context, attributes and default style unchanged, so XML inflation works as it does for the
 * superclass.
 */
package com.ui.libui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 答题须知页的题型行，与 com.dalrotia.view.widget.mockExam.QuestionType 是同一个控件。
 */
public class QuestionType extends com.dalrotia.view.widget.mockExam.QuestionType {

    public QuestionType(Context context) {
        super(context);
    }

    public QuestionType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
