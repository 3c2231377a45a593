// Stand-in for GravitySnapHelper's GravityPagerSnapHelper (com.github.rubensousa.gravitysnaphelper): page-wise flings that snap an item to the start, end or centre.
package com.github.rubensousa.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final int gravity;

    public GravityPagerSnapHelper(int gravity) {
        // Any gravity is accepted here, and values other than START, END, TOP and BOTTOM fall back
        // to plain pager snapping. The library's helper throws IllegalArgumentException for a
        // gravity outside its listed constants.
        this.gravity = gravity;
    }

    private boolean snapsToStart(RecyclerView.LayoutManager layoutManager) {
        boolean rtl = layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return gravity == Gravity.TOP || (gravity == Gravity.START && !rtl) || (gravity == Gravity.END && rtl);
    }

    private boolean snapsToEnd(RecyclerView.LayoutManager layoutManager) {
        boolean rtl = layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return gravity == Gravity.BOTTOM || (gravity == Gravity.END && !rtl) || (gravity == Gravity.START && rtl);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!snapsToStart(layoutManager) && !snapsToEnd(layoutManager)) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = helper(layoutManager);
        int distance = snapsToStart(layoutManager)
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance;
        } else {
            out[1] = distance;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || (!snapsToStart(layoutManager) && !snapsToEnd(layoutManager))) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        boolean start = snapsToStart(layoutManager);
        int position = start ? lm.findFirstVisibleItemPosition() : lm.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = lm.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        // The edge item snaps when at least half of it shows; otherwise its neighbour does.
        float visible = start
                ? (float) helper.getDecoratedEnd(child) / helper.getDecoratedMeasurement(child)
                : (float) (helper.getTotalSpace() - helper.getDecoratedStart(child)) / helper.getDecoratedMeasurement(child);
        boolean atEdge = start
                ? lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1
                : lm.findFirstCompletelyVisibleItemPosition() == 0;
        // Once the list has reached its far edge, this stub snaps to the edge item. The library's
        // delegate returns null there (no snap) unless snapping the last item has been turned on,
        // which it is not by default.
        if (visible >= 0.5f || atEdge) {
            return child;
        }
        return lm.findViewByPosition(start ? position + 1 : position - 1);
    }
}
