/*
 * Vertical layout that splits its space between a top view and a bottom view around a draggable
 * handle. After inflation it takes its first three children as top, handle and bottom and lets the
 * bottom fill what is left; each measure pass then sets the top's height from topHeight, which
 * drags and setSplitTopHeight update before requesting a new layout.
 */
package com.dalrotia.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 上下分屏控件。布局中依次放三个子View：上半部分、拖动条、下半部分。
 * 拖动中间的拖动条可以改变上半部分的高度，下半部分占满剩余空间。
 */
public class SplitView extends LinearLayout {

    private View topView;
    private View handleView;
    private View bottomView;
    // 上半部分高度（像素），-1 表示还未确定，首次布局时取一半
    private int topHeight = -1;
    /**
     * Screen Y of the previous drag event, used to turn each move into a height change.
     */
    private float lastY;

    public SplitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than three children the views stay null and onMeasure leaves everything to
        // the plain LinearLayout.
        if (getChildCount() < 3) {
            return;
        }
        topView = getChildAt(0);
        handleView = getChildAt(1);
        bottomView = getChildAt(2);
        LayoutParams topParams = (LayoutParams) topView.getLayoutParams();
        // A fixed height from XML becomes the starting split; match_parent, wrap_content or 0
        // leave it to onMeasure.
        if (topParams.height > 0) {
            topHeight = topParams.height;
        }
        topParams.weight = 0;
        LayoutParams bottomParams = (LayoutParams) bottomView.getLayoutParams();
        bottomParams.height = 0;
        bottomParams.weight = 1;
        bottomView.setLayoutParams(bottomParams);
        handleView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the handle itself moves during the
                    // drag, which would shift coordinates taken relative to it.
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getRawY();
                    // Example: top 400 px and the finger moves down 30 px, so the new height is
                    // 430.
                    setSplitTopHeight((int) (topView.getHeight() + y - lastY));
                    lastY = y;
                    return true;
                default:
                    return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (topView != null) {
            int total = MeasureSpec.getSize(heightMeasureSpec);
            if (topHeight < 0 && total > 0) {
                topHeight = total / 2;
            }
            if (topHeight >= 0) {
                LayoutParams params = (LayoutParams) topView.getLayoutParams();
                // Keeps room for the handle, using its height from the last measure pass; e.g.
                // 1000 px available, a 40 px handle and topHeight 980 give 960. Without a size in
                // the spec the stored height is used as is.
                int max = total > 0 ? Math.max(0, total - handleView.getMeasuredHeight()) : topHeight;
                params.height = Math.min(topHeight, max);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置上半部分的高度（像素）
     */
    public void setSplitTopHeight(int height) {
        topHeight = Math.max(0, height);
        requestLayout();
    }

    /**
     * 设置上半部分的高度（像素）
     */
    public void setHight(int height) {
        setSplitTopHeight(height);
    }

    /**
     * 拖动条的高度（像素）
     */
    public int getHandleHeight() {
        return handleView == null ? 0 : handleView.getHeight();
    }
}
