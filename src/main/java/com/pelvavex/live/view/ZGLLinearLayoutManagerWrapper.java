/*
 * Linear layout manager that lets a layout pass end on an IndexOutOfBoundsException without
 * crashing the app.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" error RecyclerView throws when
 * the list changes during a layout pass (chat rows arrive from MQTT while the list lays out).
 */
public class ZGLLinearLayoutManagerWrapper extends LinearLayoutManager {

    public ZGLLinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught and printed; any other exception from the
        // layout pass still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
