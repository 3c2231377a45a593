/*
 * Adds nothing to its same-named ShapeTextView superclass. Each constructor forwards context,
 * attributes and style unchanged, so creation from XML or code behaves as it does for the
 * superclass.
 */
package com.ui.libui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 学习包模块使用的 ShapeTextView，与 com.dalrotia.view.widget.ShapeTextView 是同一个控件。
 */
public class ShapeTextView extends com.dalrotia.view.widget.ShapeTextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
