/*
 * Detects the soft keyboard by measuring the window's visible frame height on every global layout
 * pass of the decor view and reporting large changes to a listener set through attach. The first
 * pass only records a baseline, and later passes compare against lastHeight, the one value shared
 * between callbacks.
 */
package com.pelvavex.live.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    private View rootView;
    private KeyboardListener listener;
    int lastHeight;

    public KeyboardHeightWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                System.out.println("" + h);
                // A lastHeight of 0 marks the first pass, so the starting layout reports nothing.
                if (lastHeight == 0) {
                    lastHeight = h;
                    return;
                }
                if (lastHeight == h) return;
                // Only jumps of more than 200 px count, in either direction; smaller changes are
                // ignored and leave the baseline as it was. Going from 1920 to 1100 reports a
                // shown keyboard of 820.
                if (lastHeight - h > 200) {
                    // keyboard pop up
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - h);
                    }
                    lastHeight = h;
                } else {
                    // keyboard hide
                    if ((h - lastHeight) > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(h - lastHeight);
                        }
                        lastHeight = h;
                    }
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
