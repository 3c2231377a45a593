/*
 * Adds nothing to its same-named dialog superclass. Both constructors, including the one taking a
 * res int, forward their arguments unchanged.
 */
package com.ui.libui;

import android.content.Context;

/**
 * 学习包等模块使用的对话框，与 com.dalrotia.view.widget.CustomDialog 是同一个对话框。
 */
public class CustomDialog extends com.dalrotia.view.widget.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int res) {
        super(context, res);
    }
}
