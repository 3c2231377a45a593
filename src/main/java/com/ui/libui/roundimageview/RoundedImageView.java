/*
 * Adds nothing to its same-named rounded image superclass. The three constructors forward context,
 * attributes and default style unchanged, so inflation and creation in code behave exactly as they
 * do for the superclass.
 */
package com.ui.libui.roundimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 学习包模块使用的圆角图片，与 com.dalrotia.view.widget.roundimageview.RoundedImageView 是同一个控件。
 */
public class RoundedImageView extends com.dalrotia.view.widget.roundimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
