/*
 * Modal error notice with a title, a message and a single acknowledge button. onCreateView removes
 * the title bar and background, inflates the layout, then reads the arguments, finds the views,
 * fills in the texts and wires the button, in that order, because filling the texts needs both the
 * strings and the views. The button calls an optional OnIKnowListener and then dismisses. onStart
 * dims the screen behind the dialog to 0.4.
 */
package com.dalrotia.learningpackage.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;

public class PackageErrorTipDialogFragment extends DialogFragment {

    private String errorMessage;
    private String errorTitle;

    private TextView tvErrorTipTitle;
    private TextView tvErrorMessage;
    private TextView tvErrorIKnow;
    private OnIKnowListener onIKnowListener;

    /**
     * requestFeature has to run before the returned view becomes the dialog's content, which is
     * why it comes first here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //设置没有标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //设置Dialog背景色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.learn_dialog_fragment_package_error_tip, null, false);
        init();
        findView(contentView);
        initData();
        setListener();
        return contentView;
    }

    /**
     * Without arguments both strings stay null and the layout's own texts remain.
     */
    private void init() {
        if (getArguments() != null) {
            errorMessage = getArguments().getString("message");
            errorTitle = getArguments().getString("title");
        }
    }

    private void findView(View view) {
        tvErrorTipTitle = (TextView) view.findViewById(R.id.tv_error_tip_title);
        tvErrorMessage = (TextView) view.findViewById(R.id.tv_error_message);
        tvErrorIKnow = (TextView) view.findViewById(R.id.tv_error_i_know);
    }

    /**
     * Empty or missing strings leave the layout's default text in place rather than blanking it.
     */
    private void initData() {
        if (!TextUtils.isEmpty(errorMessage)) {
            tvErrorMessage.setText(errorMessage);
        }
        if (!TextUtils.isEmpty(errorTitle)) {
            tvErrorTipTitle.setText(errorTitle);
        }
    }

    private void setListener() {
        tvErrorIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; the dialog dismisses either way, after the callback
                // has run.
                if (onIKnowListener!=null){
                    onIKnowListener.onKnow();
                }
                dismiss();
            }
        });
    }

    /**
     * Kept only in a field, so it has to be set on the shown instance before the button is tapped.
     */
    public void setOnIKnowListener(OnIKnowListener onIKnowListener) {
        this.onIKnowListener = onIKnowListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window dim amount ranges from 0 to 1, so 0.4 darkens what lies behind the dialog
        // partway; the transparent background is applied again together with it.
        lp.dimAmount = (float) 0.4;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnIKnowListener {
        void onKnow();
    }
}
