/*
 * Lets the user drag the whole layout down with a finger and, if the drag goes far enough, reports
 * a close through a listener. onInterceptTouchEvent records the touch-down position and takes over
 * the gesture only when the list is reported at the top and the finger has moved down more than
 * the touch slop. From then on, onTouchEvent moves the view and decides what happens on release.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-down-to-close container of the file detail screen. While its list sits at the top
 * (setRecyclerViewTop), a downward drag moves the content with the finger; a drag past a quarter
 * of the height calls the finish listener, a shorter one springs back.
 */
public class ZGLScrollDownLayout extends LinearLayout {
    /**
     * Set from outside as the inner list scrolls; it is true by default, so drags are taken until
     * it is set to false.
     */
    private boolean recyclerViewTop = true;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private OnFinishListener finishListener;

    public ZGLScrollDownLayout(Context context) {
        this(context, null);
    }

    public ZGLScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRecyclerViewTop(boolean top) {
        this.recyclerViewTop = top;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because this view's own translation changes during the
                // drag, which would shift local coordinates.
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (recyclerViewTop && ev.getRawY() - downY > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Clamped to 0, so moving back above the start point never lifts the view up.
        float dy = Math.max(0, event.getRawY() - downY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: a 1200 px tall layout closes after a drag of more than 300 px; a
                // shorter drag, or no listener, animates back to 0 over 200 ms.
                if (dy > getHeight() / 4f && finishListener != null) {
                    finishListener.onFinish();
                } else {
                    animate().translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
