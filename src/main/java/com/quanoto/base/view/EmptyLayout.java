/*
 * Shows a status panel for loading, empty and error states in the place of a content view. setView
 * builds the panel and inserts it into the content view's parent. The show methods hide the
 * content and fill the panel from the stored messages and icons, and hideAll reverses that. The
 * current state is kept so one panel click handler can route taps to the empty or error listener.
 */
package com.quanoto.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态页：在内容view的位置上显示加载中、空数据、异常，内容显示时隐藏
 */
public class EmptyLayout {
    /**
     * Panel states; 0 means no panel is shown.
     */
    private static final int STATE_LOADING = 1, STATE_EMPTY = 2, STATE_ERROR = 3;

    private final Context context;
    private View contentView;
    private LinearLayout stateLayout;
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;
    private TextView buttonView;

    private String loadingMessage = "加载中...";
    private String emptyMessage = "暂无数据";
    private String errorMessage = "加载失败，点击重试";
    private String emptyBtnMsg;
    private int loadingIcon, emptyIcon, errorIcon;
    private View.OnClickListener emptyClickListener, errorClickListener;
    /**
     * Set by every show call and cleared by hideAll; read by the panel's click listener.
     */
    private int state;

    public EmptyLayout(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any show method; until then, show only records the state and changes
     * nothing on screen.
     */
    public void setView(View view) {
        this.contentView = view;
        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        stateLayout.addView(progressBar);
        stateLayout.addView(iconView);
        stateLayout.addView(messageView);
        stateLayout.addView(buttonView);
        // Starts hidden so the content stays visible until a show method runs.
        stateLayout.setVisibility(View.GONE);
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while loading, or with no listener for the current state, are ignored. The
                // button view has no listener of its own and is not clickable, so a tap on it also
                // reaches this handler.
                if (state == STATE_EMPTY && emptyClickListener != null) {
                    emptyClickListener.onClick(v);
                } else if (state == STATE_ERROR && errorClickListener != null) {
                    errorClickListener.onClick(v);
                }
            }
        });
        // Inserted right after the content view with the same layout params, so it takes the same
        // place in the parent. A view without a ViewGroup parent gets a panel that is never
        // attached.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.addView(stateLayout, parent.indexOfChild(view) + 1, view.getLayoutParams());
        }
    }

    public void showLoading() {
        show(STATE_LOADING, loadingMessage, loadingIcon);
    }

    public void showEmpty() {
        show(STATE_EMPTY, emptyMessage, emptyIcon);
    }

    public void showError() {
        show(STATE_ERROR, errorMessage, errorIcon);
    }

    public void hideAll() {
        state = 0;
        if (stateLayout != null) {
            stateLayout.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private void show(int newState, String message, int icon) {
        state = newState;
        if (stateLayout == null) {
            return;
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(newState == STATE_LOADING ? View.VISIBLE : View.GONE);
        // An icon is shown only for the empty and error states, and only when its id is non-zero;
        // 0 means no icon.
        if (icon != 0 && newState != STATE_LOADING) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        messageView.setText(message);
        // The button appears only in the empty state and only with a non-empty label.
        boolean showButton = newState == STATE_EMPTY && emptyBtnMsg != null && emptyBtnMsg.length() > 0;
        buttonView.setText(showButton ? emptyBtnMsg : "");
        buttonView.setVisibility(showButton ? View.VISIBLE : View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This and the other setters take effect on the next show call; a panel already on screen is
     * not updated.
     */
    public void setEmptyBtnMsg(String msg) {
        this.emptyBtnMsg = msg;
    }

    public void setLoadingMessage(String msg) {
        this.loadingMessage = msg;
    }

    public void setLoadingIcon(int iconId) {
        this.loadingIcon = iconId;
    }

    public void setEmptyMessage(String msg) {
        this.emptyMessage = msg;
    }

    public void setEmptyIcon(int iconId) {
        this.emptyIcon = iconId;
    }

    public void setErrorMessage(String msg) {
        this.errorMessage = msg;
    }

    public void setErrorIcon(int iconId) {
        this.errorIcon = iconId;
    }

    public void setEmptyClickListener(View.OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        this.errorClickListener = listener;
    }
}
