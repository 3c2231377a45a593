/*
 * Lays out list items like LinearLayoutManager, but when a layout pass throws
 * IndexOutOfBoundsException the exception is logged and that pass is dropped instead of crashing
 * the app.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 列表数据变化与布局不同步时 RecyclerView 会抛出 IndexOutOfBoundsException，这里捕获后忽略这一帧。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If this throws, the rest of this pass is skipped; the next layout request lays the
            // list out again from the adapter's current data.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren: " + e.getMessage());
        }
    }
}
