/*
 * Builds a confirmation dialog from one inflated layout that holds a normal and a warning content
 * variant plus its button views. Every text setter writes to both variants, so setIsWarn can
 * switch between them without setting the text again. The constructors cast the context to
 * Activity and call init, which looks up every view, so it must run before any setter is used. The
 * setters return the dialog for chaining. Button clicks dismiss the dialog first and then call the
 * stored listener, which is read at click time, so listeners may be set after construction.
 */
package com.quanoto.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    View view;
    TextView tvMessage;
    TextView tvTitle;
    TextView tvCancle;
    TextView tvConfirm;
    TextView tvWarnText;
    TextView tvWarnTitle;
    TextView tvOk;
    LinearLayout containerTwo;
    LinearLayout containerNormal;
    LinearLayout containerWarn;
    View line;
    private Activity context;
    private View.OnClickListener cancelClick, confirmClick;

    public ConfirmDialog(Context context, String content) {
        super(context, R.style.StyleIosDialog);
        // Kept as an Activity so show() can check isFinishing; init inflates with this field, so
        // the assignment must come before init().
        this.context = (Activity) context;
        init();
        // The message goes to both the normal and the warning text view, so it shows whichever
        // variant setIsWarn later selects.
        tvMessage.setText(content);
        tvWarnText.setText(content);
    }

    public ConfirmDialog(Context context, int content) {
        super(context, R.style.StyleIosDialog);
        this.context = (Activity) context;
        init();
        tvMessage.setText(content);
        tvWarnText.setText(content);
    }

    private void init() {
        // Inflated without a parent; the view becomes the dialog's content through setContentView
        // at the end of init.
        view = View.inflate(context, R.layout.dialog_ios, null);
        tvMessage = (TextView) view.findViewById(R.id.tv_ios_dialog_text);
        tvTitle = (TextView) view.findViewById(R.id.tv_ios_dialog_title);
        tvCancle = (TextView) view.findViewById(R.id.tv_ios_dialog_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_ios_dialog_confirm);
        tvOk = (TextView) view.findViewById(R.id.tv_ios_dialog_ok);
        containerTwo = (LinearLayout) view.findViewById(R.id.container_two);
        tvWarnText = (TextView) view.findViewById(R.id.tv_ios_dialog_text_warn);
        tvWarnTitle = (TextView) view.findViewById(R.id.tv_ios_dialog_title_warn);
        containerNormal = (LinearLayout) view.findViewById(R.id.container_content);
        containerWarn = (LinearLayout) view.findViewById(R.id.container_content_warn);
        line = view.findViewById(R.id.view_line);
        // The dialog is dismissed before the listener runs. A null cancelClick means the button
        // only closes the dialog.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelClick != null)
                    cancelClick.onClick(v);
            }
        });
        // tvOk and tvConfirm both call confirmClick, so a single listener serves either confirm
        // button.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmClick != null)
                    confirmClick.onClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmClick != null)
                    confirmClick.onClick(v);
            }
        });
        setContentView(view);
        // Outside touches are ignored by default; setIsCanceledOnTouchOutside can change this
        // later.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 是否变成警示的UI
     */
    public void setIsWarn(boolean isWarn) {
        // After this call exactly one of the two content containers is visible; until it is
        // called, both keep the visibility set in the layout.
        if (isWarn) {
            containerWarn.setVisibility(View.VISIBLE);
            containerNormal.setVisibility(View.GONE);
        } else {
            containerNormal.setVisibility(View.VISIBLE);
            containerWarn.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setCancelClick(View.OnClickListener listener) {
        this.cancelClick = listener;
        return this;
    }

    public ConfirmDialog setConfirmClick(View.OnClickListener listener) {
        this.confirmClick = listener;
        return this;
    }

    public ConfirmDialog setCancelText(String content) {
        tvCancle.setText(content);
        return this;
    }

    public ConfirmDialog setConfirmText(String content) {
        this.tvConfirm.setText(content);
        this.tvOk.setText(content);
        return this;
    }
    /**
     * Labels both confirm views and replaces any listener set earlier through setConfirmClick,
     * since both write the same field.
     */
    public ConfirmDialog setConfirm(String content, View.OnClickListener listener) {
        this.tvConfirm.setText(content);
        this.tvOk.setText(content);
        this.confirmClick = listener;
        return this;
    }
    public ConfirmDialog setConfirm(int content, View.OnClickListener listener) {
        this.tvConfirm.setText(content);
        this.tvOk.setText(content);
        this.confirmClick = listener;
        return this;
    }
    /**
     * Hides containerTwo and makes tvConfirm visible, whose click dismisses and then calls
     * confirmClick.
     */
    public ConfirmDialog hideCancelButton() {
        containerTwo.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setContentText(String content) {
        this.tvMessage.setText(content);
        tvWarnText.setText(content);
        return this;
    }

    public ConfirmDialog setContentText(int content) {
        this.tvMessage.setText(content);
        tvWarnText.setText(content);
        return this;
    }

    public ConfirmDialog setTitleText(String content) {
        // A null or empty title leaves the title views untouched. Only tvTitle is made visible
        // here; tvWarnTitle gets the text but keeps its layout visibility.
        if (!TextUtils.isEmpty(content)) {
            this.tvTitle.setText(content);
            this.tvTitle.setVisibility(View.VISIBLE);
            tvWarnTitle.setText(content);
        }
        return this;
    }

    public ConfirmDialog setTitleText(int content) {
        // The resource is resolved to a string only for the emptiness check; setText resolves the
        // id again itself.
        if (!TextUtils.isEmpty(context.getString(content))) {
            this.tvTitle.setText(content);
            this.tvTitle.setVisibility(View.VISIBLE);
            tvWarnTitle.setText(content);
        }
        return this;
    }

    public ConfirmDialog setConfirmText(int content) {
        this.tvConfirm.setText(content);
        this.tvOk.setText(content);
        return this;
    }

    public ConfirmDialog setIsCanceledOnTouchOutside(boolean isTouch) {
        setCanceledOnTouchOutside(isTouch);
        return this;
    }

    @Override
    public void show() {
        // Showing is skipped without notice when the activity is finishing, so callers get no
        // error in that case.
        if (context != null && !context.isFinishing())
            super.show();
    }
}
