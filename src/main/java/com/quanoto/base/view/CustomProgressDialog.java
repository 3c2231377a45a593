/*
 * Loading dialog built in code: a spinner above an optional line of text, created through
 * getInstance and updated with setMessage. setMessage keeps the message field and the text view's
 * visibility in step.
 */
package com.quanoto.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanoto.base.R;

/**
 * 加载中对话框：转圈 + 文字
 */
public class CustomProgressDialog extends Dialog {
    private TextView messageView;
    private String message = "";

    private CustomProgressDialog(Context context, String message) {
        super(context, R.style.StyleProgress);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels and truncated; at density 3 that is 48 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        root.addView(messageView);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps outside don't dismiss it; the back key still follows the dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        // Must run after messageView is created; an empty message hides the text view.
        setMessage(message);
    }

    public static CustomProgressDialog getInstance(Context context) {
        return new CustomProgressDialog(context, "");
    }

    public static CustomProgressDialog getInstance(Context context, String message) {
        return new CustomProgressDialog(context, message);
    }

    public void setMessage(String message) {
        // Null is normalized to "", so getMessage never returns null and the length check below
        // always has a string.
        this.message = message == null ? "" : message;
        messageView.setText(this.message);
        messageView.setVisibility(this.message.length() == 0 ? TextView.GONE : TextView.VISIBLE);
    }

    public String getMessage() {
        return message;
    }
}
