/*
 * Lays out in code a white vertical card with a title, a state line and a row of two text buttons,
 * minimise and close. The buttons only forward to the single action listener and change nothing
 * themselves, so hiding the dialog is up to the listener. setUrl and setActionType swap the title
 * and state texts, and init starts the card in the answering state.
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

/**
 * Content of the pop-up topic dialog: the topic state (answering or submitted), a minimise and
 * a close action.
 */
public class ZGLQADialogView extends LinearLayout {
    private TextView titleView;
    private TextView stateView;
    private OnQADialogActionListener actionListener;

    public ZGLQADialogView(Context context) {
        super(context);
        init(context);
    }

    public ZGLQADialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, for example 48 px at density 3; the buttons and the state line use half
        // of it top and bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView);
        stateView = new TextView(context);
        stateView.setTextColor(Color.parseColor("#99999a"));
        stateView.setPadding(0, padding / 2, 0, padding / 2);
        addView(stateView);
        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(HORIZONTAL);
        TextView miniButton = new TextView(context);
        miniButton.setText("最小化");
        miniButton.setTextColor(Color.parseColor("#FF895F"));
        miniButton.setPadding(padding, padding / 2, padding, padding / 2);
        miniButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onMiniClick();
                }
            }
        });
        TextView closeButton = new TextView(context);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.parseColor("#99999a"));
        closeButton.setPadding(padding, padding / 2, padding, padding / 2);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClose();
                }
            }
        });
        actions.addView(miniButton);
        actions.addView(closeButton);
        addView(actions);
        // Sets the state text before any caller does, so a new card reads as answering.
        setActionType(0);
    }

    /** isFirst: the topic has just been published; otherwise it is reopened. */
    public void setUrl(boolean isFirst) {
        // Only the title text changes: true shows the published wording and false the plain one.
        titleView.setText(isFirst ? "老师发起了答题" : "答题");
    }

    /** 0 answering, 1 submitted. */
    public void setActionType(int actionType) {
        // Any value other than 1, including unknown codes, shows the answering text.
        stateView.setText(actionType == 1 ? "已提交，等待老师公布答案" : "答题进行中");
    }

    public void setOnQADialogActionListener(OnQADialogActionListener listener) {
        // Only one listener is kept at a time; null makes both buttons do nothing.
        this.actionListener = listener;
    }

    /**
     * Receives the close and minimise clicks from the card's buttons.
     */
    public interface OnQADialogActionListener {
        void onClose();

        void onMiniClick();
    }
}
