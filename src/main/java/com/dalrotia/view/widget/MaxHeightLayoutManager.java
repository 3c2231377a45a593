/*
 * Vertical list layout manager that lets its list grow with its content up to a pixel cap, by
 * overriding the final measure step.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 纵向LinearLayoutManager，RecyclerView 随内容自适应高度，但不超过 maxHeight（像素）。
 */
public class MaxHeightLayoutManager extends LinearLayoutManager {

    private final int maxHeight;

    public MaxHeightLayoutManager(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // 按内容高度量出后再限制到 maxHeight
        int height = childrenBounds.height() + getPaddingTop() + getPaddingBottom();
        // A cap of zero or less turns the limit off. Example: 800 px of rows plus 10 px top and
        // bottom padding gives 820, which a cap of 600 cuts to 600.
        if (maxHeight > 0 && height > maxHeight) {
            int width = chooseSize(wSpec, childrenBounds.width() + getPaddingLeft() + getPaddingRight(), 0);
            setMeasuredDimension(width, maxHeight);
        } else {
            super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
        }
    }
}
