/*
 * A ViewPager whose height is the tallest child's natural height, and which ignores all touch
 * input while noScroll is set. noScroll is on by default, so the owner must call
 * setNoScroll(false) to allow swiping.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZGLAutoHeightViewPager extends ViewPager {

    public ZGLAutoHeightViewPager(Context context) {
        super(context);
    }

    public ZGLAutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Each attached child is measured with unlimited height to get its natural size, keeping
        // the largest; children of 40 and 90 px give 90. With no children, the height is 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // The pager is then laid out at exactly that height, whatever the parent's height spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Starts true, so the pager stays locked until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods neither consumes nor intercepts, so the events
        // reach child and parent views.
        if (noScroll) return false;
        else return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else return super.onInterceptTouchEvent(ev);
    }

}
