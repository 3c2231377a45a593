/*
 * Draws one rounded bar, 3 dp tall and 2 dp above the bottom edge. Each scroll event interpolates
 * the bar's edges between the current and next title rectangles, and onDraw paints the stored
 * result.
 */
package com.ui.libui.pageindicator.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.ui.libui.pageindicator.PageindicatorUIUtil;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题下方的圆角横线，随 ViewPager 滑动在两个标题之间移动。
 * MODE_MATCH_EDGE 时与标题同宽，MODE_WRAP_CONTENT 时与文字同宽。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private final float lineHeight;
    private final float yOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Replaced by the navigator's own lists in onPositionDataProvide; both lists hold one rect per
     * title.
     */
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Rect> contentBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = PageindicatorUIUtil.dip2px(context, 3);
        yOffset = PageindicatorUIUtil.dip2px(context, 2);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    /**
     * 横线颜色，只用第一个
     */
    public void setColors(Integer... colors) {
        // Null or empty input leaves the paint color unchanged.
        if (colors != null && colors.length > 0 && colors[0] != null) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius gives fully rounded ends. Before the first
        // scroll, lineRect is all zeros, so nothing visible is drawn.
        float radius = lineHeight / 2;
        canvas.drawRoundRect(lineRect, radius, radius, paint);
    }

    /**
     * Picks the text list or the full-title list by mode and clamps index, so position+1 past the
     * last title reuses the last rect. The list must not be empty.
     */
    private Rect bounds(int index) {
        List<Rect> list = mode == MODE_WRAP_CONTENT ? contentBounds : titleBounds;
        if (index < 0) {
            index = 0;
        }
        if (index > list.size() - 1) {
            index = list.size() - 1;
        }
        return list.get(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Guards the clamp in bounds, which would otherwise read index -1.
        if (titleBounds.isEmpty()) {
            return;
        }
        Rect current = bounds(position);
        Rect next = bounds(position + 1);
        // Example: current left 0 and right 100, next left 100 and right 180, offset 0.5 gives
        // left 50 and right 140.
        lineRect.left = current.left + (next.left - current.left) * positionOffset;
        lineRect.right = current.right + (next.right - current.right) * positionOffset;
        // Example: height 48 px with a 6 px bar and a 4 px offset places the bar from 38 to 44.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
    }
}
