/*
 * A popup window whose constructor inflates a fixed layout as its content, gives it a transparent
 * background, makes it focusable, and lets touches outside it dismiss it.
 */
package com.dalrotia.view.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dalrotia.questions.R;

public class PiZhuPopUpWindow extends PopupWindow {
    public PiZhuPopUpWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_home_tab_more, null);
        setContentView(contentView);//填充内容布局
        // A non-null background lets outside touches dismiss the window on older platform
        // releases.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        setFocusable(true);//设置PopupWindow获取焦点
        setOutsideTouchable(true);//点击PopupWindow以外地方,PopupWindow消失。
    }
}
