/*
 * Builds transparent-background popups through a builder: the caller supplies a content view and
 * whether outside taps dismiss it, and create() copies those settings onto a fresh window. Each
 * create() call returns a new popup, so one builder can produce several.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹窗，由 Builder 设置内容View后创建。
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * No builder method changes width or height, so popups always wrap their content.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // 透明背景，点击外部时弹窗才能消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focus follows the outside-touch flag: a dismissable popup also takes focus, while a
            // non-dismissable one leaves key input with the window below.
            popupWindow.setFocusable(outsideTouchable);
            return popupWindow;
        }
    }
}
