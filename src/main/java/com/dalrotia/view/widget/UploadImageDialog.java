/*
 * A non-cancelable dialog for image uploads whose hint text the caller can set. Back presses and
 * outside taps cannot close it, so the caller must dismiss it.
 */
package com.dalrotia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.dalrotia.questions.R;

/**
 * 上传图片Dialog
 */
public class UploadImageDialog extends Dialog {

    public UploadImageDialog(@NonNull Context context) {
        this(context, R.style.UploadImageDialog);
    }

    public UploadImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_upload_image);
        setCancelable(false);
    }

    /**
     * The view is looked up on every call, so this works any time after construction.
     */
    public void setHintText(String text) {
        ((TextView) findViewById(R.id.hintText)).setText(text);
    }

}
