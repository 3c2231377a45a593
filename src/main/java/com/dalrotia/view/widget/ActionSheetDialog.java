/*
 * Builds a bottom sheet dialog. The constructor asks the subclass for its content view, then
 * stretches the window to full width with wrapped height, pins it to the bottom edge and applies
 * the sheet's window animation.
 */
package com.dalrotia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalrotia.questions.R;

public abstract class ActionSheetDialog extends Dialog {
    public ActionSheetDialog(@NonNull Context context) {
        this(context, R.style.ActionSheetDialog);
    }

    public ActionSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // onCreateContentView runs inside this superclass constructor, before the subclass's own
        // field initializers and constructor body, so an implementation must not depend on state
        // set there.
        View contentView = onCreateContentView();
        setContentView(contentView);
        setWidthHeight();
        setLocation();
        setAnimation();
    }

    private void setWidthHeight() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    private void setLocation() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    private void setAnimation() {
        getWindow().setWindowAnimations(R.style.ActionSheetDialog_Animation);
    }

    public abstract View onCreateContentView();

}
