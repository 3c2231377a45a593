/*
 * Draws a TextView so that its left drawable and its text sit together in the horizontal middle,
 * by measuring the pair and shifting the whole canvas right before the normal drawing runs.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 左侧图标和文字作为一个整体在控件中水平居中的TextView。
 */
public class DrawableLeftCenterTextView extends AppCompatTextView {

    public DrawableLeftCenterTextView(Context context) {
        super(context);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            // 文字宽度 + 图标间距 + 图标宽度 = 内容总宽度，平移画布使其居中
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Only shift when the pair fits; if it is as wide as or wider than the space, the text
            // draws unshifted. Example: width 200, no padding, text 80, icon 24 and gap 8 give a
            // body of 112 and a shift of (200 - 112) / 2 = 44.
            if (bodyWidth < available) {
                canvas.save();
                canvas.translate((available - bodyWidth) / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
