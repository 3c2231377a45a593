/*
 * Lets a LinearLayout switch off touch for all its children at once: while the flag is false,
 * every touch is intercepted and then swallowed by the layout itself, so no child sees it and no
 * click reaches anyone.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可以整体禁止子View点击的LinearLayout：setChildClickable(false) 时拦截所有触摸事件。
 */
public class ChildClickableLinearLayout extends LinearLayout {

    // 子View是否可以点击
    private boolean childClickable = true;

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不可点击时拦截，事件不再传给子View
        return !childClickable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截下来的事件在此消费掉
        if (!childClickable) {
            // Returning true also keeps the rest of the gesture here, so the layout's own click
            // handling is skipped too.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setChildClickable(boolean clickable) {
        childClickable = clickable;
    }
}
