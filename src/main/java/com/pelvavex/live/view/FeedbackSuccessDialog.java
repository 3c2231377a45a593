package com.pelvavex.live.view;

import android.app.Dialog;
import android.content.Context;

import com.pelvavex.live.R;

/**
 * Instances come only from create(). The back key cancels it, but a touch outside does not.
 */
public class FeedbackSuccessDialog extends Dialog {

    /**
     * Instantiates a new feedback success dialog.
     *
     * @param context the context
     */
    private FeedbackSuccessDialog(Context context) {
        super(context, R.style.StyleProgress);
    }

    /**
     * Create feedback success dialog.
     *
     * @param context the context
     * @return the feedback success dialog
     */
    public static FeedbackSuccessDialog create(Context context) {
        FeedbackSuccessDialog dialog = new FeedbackSuccessDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.zgl_dialog_feedback_suc);
        return dialog;
    }

    /**
     * Both overrides only delegate. Unlike the other dialogs, show() has no Activity check.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
