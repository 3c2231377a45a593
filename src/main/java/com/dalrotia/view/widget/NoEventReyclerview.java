/*
 * RecyclerView that never handles touches itself: it intercepts nothing, so its own child views
 * still get events first, and it refuses every touch, so whatever the children leave unhandled
 * goes up to the parent, which can treat it as a tap on the enclosing row.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不处理触摸事件的RecyclerView：触摸交给外层的列表项，点击列表项内的这块区域也算点击列表项。
 */
public class NoEventReyclerview extends RecyclerView {

    public NoEventReyclerview(Context context) {
        super(context);
    }

    public NoEventReyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEventReyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
