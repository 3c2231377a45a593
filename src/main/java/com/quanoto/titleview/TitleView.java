/*
 * Builds a title bar entirely in code. A 48 dp bar holds a left group with back and close buttons,
 * a centered title and a right icon, followed by a 1 px divider. Everything except the back button
 * and the title starts hidden and is revealed by the public setters. The right icon passes each
 * tap to every registered listener.
 */
package com.quanoto.titleview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏：返回、关闭、标题、右侧图标、底部分割线
 */
public class TitleView extends LinearLayout {
    private ImageView backView;
    private TextView closeView;
    private TextView titleView;
    private ImageView rightView;
    private View lineView;
    /**
     * Listeners run in the order they were added; the list is never cleared, and a listener added
     * twice runs twice.
     */
    private final List<OnBaseRightClickListener> rightClickListeners = new ArrayList<>();

    public interface OnBaseRightClickListener {
        void onClick();
    }

    public TitleView(Context context) {
        super(context);
        init(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels and truncates: 12 dp at density 2.75 is 33 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(final Context context) {
        setOrientation(VERTICAL);
        // A FrameLayout lets the title center on the full bar width, however wide the left and
        // right parts are.
        FrameLayout bar = new FrameLayout(context);
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setPadding(dp(12), 0, dp(12), 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the view's context is an Activity itself; for any other context
                // the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        closeView = new TextView(context);
        closeView.setText("关闭");
        // Hidden until setCloseVisible(true) is called.
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close finishes the activity directly and skips onBackPressed handling.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        left.addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        left.addView(closeView);
        bar.addView(left, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Single line, so a long title does not make the bar taller.
        titleView.setSingleLine(true);
        bar.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightView = new ImageView(context);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        // Hidden until setRightResource supplies an icon.
        rightView.setVisibility(GONE);
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnBaseRightClickListener listener : rightClickListeners) {
                    listener.onClick();
                }
            }
        });
        bar.addView(rightView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // The bar has a fixed height of 48 dp.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        lineView.setVisibility(GONE);
        // The divider is 1 px tall, not 1 dp, and stays hidden until showLine is called.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void hideBack() {
        backView.setVisibility(GONE);
    }

    public void setBackResource(int resId) {
        backView.setImageResource(resId);
    }

    public void showLine() {
        lineView.setVisibility(VISIBLE);
    }

    public void setRightResource(int resId) {
        rightView.setImageResource(resId);
        // Setting an icon also shows the view; hideRight hides it again but keeps the icon.
        rightView.setVisibility(VISIBLE);
    }

    public void hideRight() {
        rightView.setVisibility(GONE);
    }

    public void addOnBaseRightClickListener(OnBaseRightClickListener listener) {
        rightClickListeners.add(listener);
    }

    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isCloseVisible() {
        // Reflects only the close view's visibility.
        return closeView.getVisibility() == VISIBLE;
    }
}
