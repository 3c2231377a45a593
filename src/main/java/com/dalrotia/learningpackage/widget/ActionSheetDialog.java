/*
 * Base for bottom-sheet dialogs: a subclass supplies the view, and the constructor makes the
 * window full width and content height, pins it to the bottom, and applies the ActionSheetDialog
 * animation style. onCreateContentView runs inside this constructor, before the subclass's field
 * initializers and constructor body.
 */
package com.dalrotia.learningpackage.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalrotia.learningpackage.R;

public abstract class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(@NonNull Context context) {
        this(context, R.style.ActionSheetDialog);
    }

    public ActionSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // A subclass's onCreateContentView cannot use state set in its own constructor, and any
        // field initializer it has will overwrite what this call assigned.
        setContentView(onCreateContentView());
        setWidthHeight();
        setLocation();
        setAnimation();
    }

    public abstract View onCreateContentView();

    private void setWidthHeight() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void setLocation() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }

    private void setAnimation() {
        getWindow().setWindowAnimations(R.style.ActionSheetDialog_Animation);
    }
}
