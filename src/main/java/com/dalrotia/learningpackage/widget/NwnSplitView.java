/*
 * Vertical layout whose first child's height follows a drag on the child with id handler.
 * onInterceptTouchEvent claims a gesture only when it starts inside the handler's bounds;
 * onTouchEvent then turns each move into a new height; setPrimaryHeight clamps that height, sets
 * it on the first child and reports it to the listener. Touches that start elsewhere reach the
 * children as usual.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrotia.learningpackage.R;

/**
 * 材料题的上下分屏: 第一个子View是材料, 拖动id为handler的把手改变材料区的高度.
 */
public class NwnSplitView extends LinearLayout {

    private View handler;
    private View primaryContent;
    /**
     * True from a DOWN on the handler until UP or CANCEL; only while it is true does onTouchEvent
     * consume moves.
     */
    private boolean dragging;
    /**
     * Gap between the finger and the handler's top at DOWN; e.g. finger at y 310 with handler top
     * 300 gives 10, so the handler does not jump to the finger.
     */
    private int touchOffset;
    private onHandlerHeightChangeListener listener;

    public NwnSplitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NwnSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = findViewById(R.id.handler);
        // With no children, primaryContent stays null, isOnHandler returns false and dragging
        // never starts.
        if (getChildCount() > 0) {
            primaryContent = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isOnHandler(ev)) {
            dragging = true;
            touchOffset = (int) ev.getY() - handler.getTop();
            // Returning true takes the gesture away from the children, so the following moves
            // arrive in onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setPrimaryHeight((int) ev.getY() - touchOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOnHandler(MotionEvent ev) {
        if (handler == null || primaryContent == null) {
            return false;
        }
        Rect rect = new Rect();
        handler.getHitRect(rect);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    private void setPrimaryHeight(int height) {
        // Leaves room for the handler itself, e.g. height 800 and handler 40 cap the first child
        // at 760; negative values clamp to 0.
        int max = getHeight() - handler.getHeight();
        int newHeight = Math.max(0, Math.min(height, max));
        ViewGroup.LayoutParams params = primaryContent.getLayoutParams();
        // A positive weight would hand the child extra space on top of the fixed height set next,
        // so the weight is cleared first.
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).weight = 0;
        }
        params.height = newHeight;
        primaryContent.setLayoutParams(params);
        if (listener != null) {
            listener.onHandlerHeightChangeListener(newHeight);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops the reports.
     */
    public void setHandlerHeightChangeListener(onHandlerHeightChangeListener listener) {
        this.listener = listener;
    }

    public interface onHandlerHeightChangeListener {
        void onHandlerHeightChangeListener(int splitHeight);
    }
}
