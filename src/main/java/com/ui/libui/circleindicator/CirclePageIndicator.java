/*
 * Adds no code to its same-named dot indicator superclass, yet also declares this package's
 * PageIndicator interface, so inherited members must satisfy that interface. The three
 * constructors forward their arguments unchanged.
 */
package com.ui.libui.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 学习包模块使用的圆点指示器，与 com.dalrotia.view.widget.pageindicator.CirclePageIndicator 是同一个控件。
 */
public class CirclePageIndicator extends com.dalrotia.view.widget.pageindicator.CirclePageIndicator implements PageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
