// Stand-in for KPSwitch's KeyboardUtil (cn.dreamtobe.kpswitch.util): shows and hides the soft keyboard; attach hides the panel while the keyboard is up.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Watches the window's visible height; when the keyboard comes up, the panel goes away. */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final View panel) {
        // KPSwitch's attach takes a panel-height target and records the keyboard height for it.
        // This stub only hides the panel when the visible height falls more than a quarter below
        // the tallest seen. With a tallest of 1920, that means below 1440.
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int maxHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                maxHeight = Math.max(maxHeight, height);
                boolean keyboardShowing = maxHeight - height > maxHeight / 4;
                if (keyboardShowing && panel.getVisibility() == View.VISIBLE) {
                    panel.setVisibility(View.GONE);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }
}
