/*
 * A relative layout that the user slides vertically by dragging its handle image, between top
 * limits captured after the first layout pass. Each move lays out the view again with its top
 * clamped into that range, and the handle's activated state flips at either end. A press released
 * without moving becomes a click that snaps the view to the other end.
 */
package com.dalrotia.view.widget.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrotia.questions.R;

public class MaterialAnalysisOptionCard extends RelativeLayout {

    private ImageView handle;
    private CardView cardView;

    /**
     * Not updated on moves: the handle travels with this view, so each move's offset is the
     * finger's travel since the last relayout.
     */
    private int downY = -1;
    private int minTop, maxTop;

    private boolean isClickEvent;

    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getY();
                    isClickEvent = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isClickEvent = false;
                    int moveY = (int) event.getY();
                    //移动偏移量
                    int offsetY = downY - moveY;
                    //决定变换后的 top
                    int resultTop = getTop() - offsetY;

                    // Example: top 100, downY 40 and finger at 10 give offset 30 and top 70; with
                    // minTop 80 it clamps to 80.
                    if (resultTop < minTop) {
                        resultTop = minTop;
                        handle.setActivated(true);
                    }

                    if (resultTop > maxTop) {
                        resultTop = maxTop;
                        handle.setActivated(false);
                    }
                    layout(getLeft(), resultTop, getRight(), resultTop + getHeight());
                    break;
                case MotionEvent.ACTION_UP:
                    if (isClickEvent)
                        v.performClick();
                    break;
            }
            // Consuming every event means clicks arrive only through performClick above.
            return true;
        }
    };

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Activated means the view was last pinned at minTop, so a tap sends it to maxTop, and
            // the reverse.
            if (handle.isActivated()) {
                layout(getLeft(), maxTop, getRight(), maxTop + getHeight());
            } else {
                layout(getLeft(), minTop, getRight(), minTop + getHeight());
            }
            handle.setActivated(!handle.isActivated());
        }
    };

    public MaterialAnalysisOptionCard(Context context) {
        this(context, null);
    }

    public MaterialAnalysisOptionCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View contentView = LayoutInflater.from(context).inflate(R.layout.contentview_material_analysis_option_card, this, false);
        addView(contentView);
        initView(contentView);
        initListener();
    }

    private void initView(View contentView) {
        handle = (ImageView) contentView.findViewById(R.id.handle);
        cardView = (CardView) contentView.findViewById(R.id.card_view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        handle.setOnClickListener(onClickListener);
        handle.setOnTouchListener(onTouchListener);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: top 200, height 600 and handle 40 give limits 200 and 760; the view
                // then starts at 760 / 2 = 380.
                minTop = getTop();
                maxTop = getTop() + getHeight() - handle.getHeight();

                // Removed after one run so later layout passes don't overwrite the limits.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layout(getLeft(), maxTop / 2, getRight(), maxTop / 2 + getHeight());
            }
        });
    }
}
