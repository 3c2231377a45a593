/*
 * A small transparent dialog that offers two ways to load a learning package: scanning, or getting
 * a learn code. onCreateView strips the title and background, reads the vertical offset from the
 * arguments, inflates the layout and wires up the two rows. onStart then pins the window to the
 * top right corner. A row's tap calls its listener and dismisses the dialog only if a listener was
 * set through the setters beforehand; otherwise the tap does nothing.
 */
package com.dalrotia.learningpackage.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.R;

/**
 *  选择加载学习包的方式弹窗
 *
 */
public class SelectLoadLearnPackageDialogFragment extends DialogFragment {

    private OnScanListener onScanListener;
    private OnGetLearnCodeListener onGetLearnCodeListener;
    private ConstraintLayout clScan;
    private View clGetLearnCode;
    /**
     * Vertical window offset in pixels, taken from the "showYPosition" argument and applied as
     * layoutParams.y in onStart.
     */
    private int showYPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before any content is set, so it comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.learn_dialog_fragment_select_learn_package, null, false);
        findView(view);
        setListener();
        return view;
    }

    private void init() {
        // The caller must attach an arguments bundle before showing the dialog, or this call
        // throws. A missing key gives 0, which puts the dialog at the top edge.
        showYPosition = getArguments().getInt("showYPosition", 0);
    }

    private void findView(View view) {
        clScan = (ConstraintLayout) view.findViewById(R.id.cl_scan);

        clGetLearnCode = view.findViewById(R.id.cl_get_learn_code);
    }

    private void setListener() {
        clScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onScanListener != null) {
                    onScanListener.onClick();
                    dismiss();
                }
            }
        });

        clGetLearnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGetLearnCodeListener != null) {
                    onGetLearnCodeListener.onClick();
                    dismiss();
                }
            }
        });
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    public void setOnGetLearnCodeListener(OnGetLearnCodeListener onGetLearnCodeListener) {
        this.onGetLearnCodeListener = onGetLearnCodeListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With TOP|RIGHT gravity, x counts in from the right edge and y down from the top. The
        // dialog is 120dp wide, sits 15dp in from the right and starts showYPosition pixels down.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.width = UIUtils.dip2px(120);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = UIUtils.dip2px(15);
        layoutParams.y = showYPosition;
        // Dims the screen behind the dialog to 40%.
        layoutParams.dimAmount = 0.4f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnScanListener{
        void onClick();
    }

    public interface OnGetLearnCodeListener{
        void onClick();
    }
}
