/*
 * A two-column grid RecyclerView bound to a SimpleMainFilterAdapter. It watches raw touches so
 * that a tap, not a drag, turns off the adapter's delete state. The adapter has to be attached
 * through setAdapterA, because the touch listener reads the field that method sets.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrotia.adapters.SimpleMainFilterAdapter;
import com.dalrotia.questions.R;

public class FilterRecyclerView extends RecyclerView {
    public FilterRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FilterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context mContext) {

        // A fixed two-column grid layout is set here, so callers only need to supply the adapter.
        setLayoutManager(new GridLayoutManager(mContext, 2));
        setBackgroundColor(mContext.getResources().getColor(R.color.cf5f5f5));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The down position is recorded so that the matching up event can tell a tap from
                // a scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scrollX = event.getX();
                    scrollY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mAdapter.getIsDeleteState()) {
                        // A tap is a release within 5 pixels of the press on both axes. For
                        // example, pressing at (100,200) and releasing at (103,198) counts as a
                        // tap, while releasing at (100,210) does not.
                        if (Math.abs(scrollX - event.getX()) <= 5 && Math.abs(scrollY - event.getY()) <= 5) {
                            mAdapter.setDeleteState(false);
                        }
                    }
                }
                // Returning false lets the RecyclerView and its children still handle the event,
                // so scrolling and item clicks keep working.
                return false;
            }
        });

    }

    private SimpleMainFilterAdapter mAdapter;
    private float scrollX;
    private float scrollY;

    /**
     * This stores the adapter that the touch listener reads, then attaches it. It returns this so
     * calls can be chained.
     */
    public FilterRecyclerView setAdapterA(SimpleMainFilterAdapter adapter) {
        this.mAdapter = adapter;
        setAdapter(adapter);
        return this;
    }
}
