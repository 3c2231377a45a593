/*
 * Dialog with a spinner above a centred line of text, both built in code, and touching outside
 * does not close it. setmLoadingText can change the text before or after show.
 */
package com.dalrotia.architecture.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的加载框
 */
public class LoadingTextDialog extends Dialog {

    private final TextView textView;

    public LoadingTextDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // Vertical orientation puts the text below the spinner.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setmLoadingText(String text) {
        textView.setText(text);
    }
}
