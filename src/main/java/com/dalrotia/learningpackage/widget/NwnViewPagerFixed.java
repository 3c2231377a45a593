/*
 * Subclass of ViewPagerFixed that only passes the two standard constructors through; the
 * two-argument one serves XML inflation.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.view.widget.ViewPagerFixed;

/**
 * 多点触控时不崩溃的ViewPager, 与主应用的ViewPagerFixed相同.
 */
public class NwnViewPagerFixed extends ViewPagerFixed {

    public NwnViewPagerFixed(Context context) {
        super(context);
    }

    public NwnViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
