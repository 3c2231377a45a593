/*
 * Dialog holding only a centred spinner built in code, and touching outside does not close it.
 * close() dismisses only while it is showing, so it can be called any number of times.
 */
package com.dalrotia.architecture.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 圆形加载框 : start() 开始转动 , close() 关闭(实例保留 , 下次再用)
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void start() {
        // Setting the bar indeterminate makes it spin instead of showing a fixed amount. The
        // dialog still needs show() to appear.
        progressBar.setIndeterminate(true);
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
