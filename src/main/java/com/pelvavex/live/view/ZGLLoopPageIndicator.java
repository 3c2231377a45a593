/*
 * Draws a row of short horizontal lines for a ViewPager, one per page up to five, and highlights
 * the line for the current page. setViewPager registers this view as a page listener; after that,
 * onPageSelected stores each new position and redraws, and notifyDataSetChanged re-reads the
 * position after adapter changes. onDraw takes the position modulo the line count, so a looping
 * pager with many positions still maps onto the few lines.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line indicator for a looping pager: one short line per page, at most MAX_LINES of them, the
 * current one drawn in the selected colour (page position modulo the line count).
 */
public class ZGLLoopPageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Caps the line count; a pager with more pages wraps its positions onto these lines.
     */
    private static final int MAX_LINES = 5;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private boolean centered;
    /**
     * Lengths are in pixels; lineWidth has a setter, but gapWidth stays at 10.
     */
    private float lineWidth = 30;
    private float gapWidth = 10;

    public ZGLLoopPageIndicator(Context context) {
        super(context);
    }

    public ZGLLoopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The current item is not read here, so currentPage stays 0 until a page is selected or
        // notifyDataSetChanged runs.
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        selectedPaint.setStrokeWidth(width);
        unselectedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedPaint.setColor(color);
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    private int getLineCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // Returns zero when there is no pager or adapter, and onDraw then draws nothing.
        return adapter == null ? 0 : Math.min(adapter.getCount(), MAX_LINES);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the stroke width plus vertical padding; the cast truncates, and the extra
        // pixel makes up for the dropped fraction. Width takes whatever the parent offers.
        int height = (int) (selectedPaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom()) + 1;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getLineCount();
        if (count == 0) {
            return;
        }
        // Example: 3 lines of 30 px with gaps of 10 px give 3*30 + 2*10 = 110 px.
        float total = count * lineWidth + (count - 1) * gapWidth;
        // Centered mode ignores padding; otherwise the lines start at the left padding.
        float left = centered ? (getWidth() - total) / 2f : getPaddingLeft();
        float y = getHeight() / 2f;
        int selected = currentPage % count;
        for (int i = 0; i < count; i++) {
            float x = left + i * (lineWidth + gapWidth);
            canvas.drawLine(x, y, x + lineWidth, y, i == selected ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The raw position is stored; the modulo is applied only at draw time.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
