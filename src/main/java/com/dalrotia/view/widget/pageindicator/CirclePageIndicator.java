/*
 * Draws one dot per page of a bound ViewPager and slides a filled dot across them as the pager
 * scrolls. setViewPager registers this view as the pager's page change listener. The scroll and
 * select callbacks store the current page and its fractional offset, then redraw. Every callback
 * is also forwarded to the listener given to setOnPageChangeListener. The page count is read from
 * the adapter at each measure and draw, so it is never cached here.
 */
package com.dalrotia.view.widget.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dalrotia.questions.R;

/**
 * 圆点页面指示器：每页画一个圆点，当前页的圆点用填充色，随 ViewPager 滑动平移。
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both are in pixels. When the attributes are absent they default to 3dp and 8dp through the
     * density factor, e.g. 6px and 16px at density 2.
     */
    private float radius;
    private float spacing;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    /**
     * Fraction from 0 to 1 of the way from currentPage toward the next page. onDraw adds it to
     * currentPage so the filled dot sits between two dots during a swipe.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        radius = ta.getDimension(R.styleable.CirclePageIndicator_cpi_radius, 3 * density);
        spacing = ta.getDimension(R.styleable.CirclePageIndicator_cpi_spacing, 8 * density);
        pagePaint.setColor(ta.getColor(R.styleable.CirclePageIndicator_cpi_page_color, Color.parseColor("#DCDFE6")));
        fillPaint.setColor(ta.getColor(R.styleable.CirclePageIndicator_cpi_fill_color, Color.parseColor("#6494FE")));
        ta.recycle();
        pagePaint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns 0 while no pager or adapter is bound, so onMeasure reserves only padding plus one
     * pixel and onDraw draws nothing.
     */
    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width is the dots plus the gaps between them, and the trailing +1 makes up for the
        // int cast truncating. Example: 3 pages, radius 6 and spacing 16 give 36 + 32 + 1 = 69
        // pixels plus padding. resolveSize then fits this to the parent's spec.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // step is the distance between two dot centers and total is the width of the row. left is
        // the first dot's center with the row centered in the content area, e.g. width 100, no
        // padding and total 68 give left = 16 + 6 = 22.
        float step = 2 * radius + spacing;
        float total = count * 2 * radius + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, pagePaint);
        }
        // With step 28, page 1 at offset 0.5 puts the filled dot at left + 42, halfway between the
        // second and third dots.
        canvas.drawCircle(left + (currentPage + pageOffset) * step, cy, radius, fillPaint);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so the listener is never registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Call this after the adapter's page count changes. The width is measured from the count,
        // so a layout pass is needed and not just a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the page at the left edge plus the fraction scrolled toward the next
        // page.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Clearing the partial offset snaps the filled dot onto the selected page.
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
