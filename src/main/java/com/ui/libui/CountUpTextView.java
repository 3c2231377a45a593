/*
 * Adds nothing to its same-named count-up timer superclass. Each constructor passes its arguments
 * unchanged to the matching superclass constructor, so it behaves exactly like the superclass.
 */
package com.ui.libui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 练习页使用的正计时控件，与 com.dalrotia.view.widget.CountUpTextView 是同一个控件。
 */
public class CountUpTextView extends com.dalrotia.view.widget.CountUpTextView {

    public CountUpTextView(Context context) {
        super(context);
    }

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
