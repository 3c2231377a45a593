/*
 * Builds a horizontal bar with the room title and online count stacked on the left and an expand
 * toggle on the right, coloured from LiveUiConfig.ColorScheme. A click on the toggle flips the
 * expanded flag, updates its text and then reports the new state to the listener. setExpanded on
 * its own changes the text without notifying, so outside code can sync the toggle without setting
 * off a callback.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavex.live.bean.ZGLRoomInfoBean;
import com.pelvavex.live.util.LiveUiConfig;

/**
 * Room bar under the player: room name, online count and an expand toggle that opens the
 * teacher panel.
 */
public class ZGLRoomInfoView extends LinearLayout {
    private TextView titleView;
    private TextView watchNumView;
    private TextView expandView;
    private boolean expanded;
    private OnExpandClickListener expandClickListener;

    public ZGLRoomInfoView(Context context) {
        super(context);
        init(context);
    }

    public ZGLRoomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; the bar uses half of it top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(LiveUiConfig.ColorScheme.roomInfoBgColor);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(LiveUiConfig.ColorScheme.roomInfoTitleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Keeps the title to one row, so a long room name does not push the count down.
        titleView.setSingleLine(true);
        watchNumView = new TextView(context);
        watchNumView.setTextColor(LiveUiConfig.ColorScheme.roomOnlineNumColor);
        watchNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(titleView);
        texts.addView(watchNumView);
        // Zero width with weight 1 lets the text column take all the space the toggle leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        expandView = new TextView(context);
        expandView.setText("展开");
        expandView.setTextColor(LiveUiConfig.ColorScheme.tabSelectedColor);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the callback, so the listener gets the new value; for
                // example, it gets true right after the first click.
                setExpanded(!expanded);
                if (expandClickListener != null) {
                    expandClickListener.onExpandChanged(expanded);
                }
            }
        });
        addView(expandView);
    }

    public void setRoomInfo(ZGLRoomInfoBean info) {
        // A null bean leaves the previous title and count in place.
        if (info == null) {
            return;
        }
        titleView.setText(info.room_name);
        // online_num is shown in the same format as setRoomWatchNum, for example "56人在线".
        setRoomWatchNum(info.online_num);
    }

    public void setRoomWatchNum(int num) {
        watchNumView.setText(num + "人在线");
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        expandView.setText(expanded ? "收起" : "展开");
    }

    public void setIOnExpandClickListener(OnExpandClickListener listener) {
        this.expandClickListener = listener;
    }

    public interface OnExpandClickListener {
        void onExpandChanged(boolean expand);
    }
}
