/*
 * Full-page white message view with a state text and two text buttons, refresh and back, both of
 * which forward to one listener. setState maps each state to a fixed message and shows refresh for
 * every state except OUT and DENIED.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.live.bean.ZGLEnumBigViewState;

/**
 * Whole-page state of the room (not started, invalid code, error, kicked out, no network,
 * denied) with a retry and a back action.
 */
public class ZGLStateBigView extends LinearLayout {
    private TextView stateText;
    private TextView refreshButton;
    private OnStateClickListener clickListener;

    public ZGLStateBigView(Context context) {
        super(context);
        init(context);
    }

    public ZGLStateBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        stateText = new TextView(context);
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        stateText.setTextColor(Color.parseColor("#333333"));
        stateText.setGravity(Gravity.CENTER);
        addView(stateText);
        // 12 dp in pixels, used on all sides of both buttons.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        refreshButton = new TextView(context);
        refreshButton.setText("刷新");
        refreshButton.setTextColor(Color.parseColor("#FF895F"));
        refreshButton.setPadding(padding, padding, padding, padding);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRefresh();
                }
            }
        });
        addView(refreshButton);
        TextView backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setTextColor(Color.parseColor("#99999a"));
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBack();
                }
            }
        });
        addView(backButton);
    }

    public void setState(ZGLEnumBigViewState state) {
        // state must not be null, because a switch on a null enum throws NullPointerException.
        switch (state) {
            case NOT:
                stateText.setText("直播还未开始，请稍后再来");
                break;
            case INVALID:
                stateText.setText("口令码无效");
                break;
            case OUT:
                stateText.setText("您已被移出直播间");
                break;
            case NET:
                stateText.setText("网络不可用，请检查网络后刷新");
                break;
            case DENIED:
                stateText.setText("您没有权限进入该直播间");
                break;
            // ERROR and any state not listed share the generic failure text.
            case ERROR:
            default:
                stateText.setText("加载失败，请刷新重试");
                break;
        }
        // Refresh visibility is reset on every call, so going from OUT back to NET shows the
        // button again.
        refreshButton.setVisibility(state == ZGLEnumBigViewState.OUT || state == ZGLEnumBigViewState.DENIED ? GONE : VISIBLE);
    }

    public void setIClickListener(OnStateClickListener listener) {
        // One listener serves both buttons; null makes them do nothing.
        this.clickListener = listener;
    }

    /**
     * Receives the refresh and back clicks.
     */
    public interface OnStateClickListener {
        void onRefresh();

        void onBack();
    }
}
