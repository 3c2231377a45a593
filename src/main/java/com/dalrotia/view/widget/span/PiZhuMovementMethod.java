/*
 * Turns taps on annotation icons in a TextView into an annotation dialog and leaves every other
 * touch to LinkMovementMethod. A hit is found by mapping the touch to a text offset and collecting
 * the PiZhuSpans near it. The point is then tested against each icon's last drawn bounds.
 */
package com.dalrotia.view.widget.span;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalrotia.view.widget.PiZhuDialog;

/**
 * 让文字中的批注图标（PiZhuSpan）可以点击：抬起的位置落在图标上时弹出批注对话框，
 * 其余位置按普通链接处理。
 */
public class PiZhuMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to the text layout's coordinates by removing the total
            // padding and adding the current scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // Spans one character on either side of the offset are collected, because the
                // offset nearest to x can fall on either side of a one-character icon.
                int start = Math.max(0, offset - 1);
                int end = Math.min(buffer.length(), offset + 1);
                PiZhuSpan[] spans = buffer.getSpans(start, end, PiZhuSpan.class);
                for (PiZhuSpan span : spans) {
                    // 图标最后一次绘制的位置
                    Rect bounds = span.getDrawable().getBounds();
                    float left = span.xCoordinate;
                    float top = span.yCoordinate;
                    if (x >= left && x <= left + bounds.width() && y >= top && y <= top + bounds.height()) {
                        // DOWN on an icon is consumed too, so the link handling never sees half of
                        // the gesture; only UP opens the dialog.
                        if (action == MotionEvent.ACTION_UP) {
                            new PiZhuDialog(widget.getContext(), span.keyText, span.score, span.pizhuText).show();
                        }
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
