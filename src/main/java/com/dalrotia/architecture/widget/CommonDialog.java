/*
 * The Builder collects layout, style, cancel rules, gravity and size, and build hands them all to
 * the private constructor, which applies them once. The layout is inflated when view() is called.
 * So view() must come before setTitle, setMsg or addViewOnclick, which write straight into that
 * inflated view. After build, callers reach the same views through findDialogViewById and
 * getTextView.
 */
package com.dalrotia.architecture.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialog built from any layout through its Builder: texts and click listeners are set on the
 * layout's views by id.
 */
public class CommonDialog extends Dialog {

    private final View view;

    /**
     * Every builder field is read once here, so changing the Builder after build does not affect
     * this dialog.
     */
    private CommonDialog(Builder builder) {
        super(builder.context, builder.resStyle);
        view = builder.view;
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = builder.gravity;
            params.width = builder.width;
            params.height = builder.height;
            window.setAttributes(params);
        }
    }

    public View findDialogViewById(int viewId) {
        return view.findViewById(viewId);
    }

    /**
     * The cast throws ClassCastException when the id names a view that is not a TextView, and an
     * unknown id yields null.
     */
    public TextView getTextView(int viewId) {
        return (TextView) view.findViewById(viewId);
    }

    public static final class Builder {

        private final Context context;
        private View view;
        /**
         * Style 0 lets Dialog use the context's default dialog theme.
         */
        private int resStyle = 0;
        private boolean cancelTouchout;
        private boolean cancelable = true;
        private int gravity = android.view.Gravity.CENTER;
        /**
         * Both sizes default to WRAP_CONTENT, so without setWidthAndHeight the dialog fits its
         * layout.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // Inflated with no parent, so the root element's layout parameters are dropped and the
            // window size from setWidthAndHeight decides.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            this.cancelTouchout = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder gravityType(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTitle(int viewId, String title) {
            ((TextView) view.findViewById(viewId)).setText(title);
            return this;
        }

        public Builder setMsg(int viewId, String msg) {
            ((TextView) view.findViewById(viewId)).setText(msg);
            return this;
        }

        /**
         * 设置文字和点击事件
         */
        public Builder addViewOnclick(int viewId, String text, View.OnClickListener listener) {
            // Any view can take the listener. The text is set only when the view is a TextView,
            // which includes Button.
            View v = view.findViewById(viewId);
            if (v instanceof TextView) {
                ((TextView) v).setText(text);
            }
            v.setOnClickListener(listener);
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
