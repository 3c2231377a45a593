/*
 * Builds styled text step by step: each append records the start and end offsets of the piece it
 * added, and the setters and the image or space helpers attach a span to exactly that range. Calls
 * must run in order, with a style call right after the append it targets, because the next append
 * moves the range. create returns the one shared builder rather than a copy, so later appends also
 * change text that was already handed out.
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

/**
 * 富文本拼接：append之后的setXxx作用于最近一次拼接的那一段
 */
public class ZGLSpanUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Range [start, end) of the last appended piece; when nothing or an empty string was appended,
     * start equals end and the style setters do nothing.
     */
    private int start;
    private int end;

    public ZGLSpanUtils(Context context) {
        this.context = context;
    }

    public ZGLSpanUtils append(CharSequence text) {
        start = builder.length();
        // Null is appended as empty text, which leaves start equal to end instead of failing.
        builder.append(text == null ? "" : text);
        end = builder.length();
        return this;
    }

    public ZGLSpanUtils appendLine() {
        return append("\n");
    }

    /** 插入一张图片，verticalAlignment为ImageSpan的对齐方式 */
    public ZGLSpanUtils appendImage(Bitmap bitmap, int verticalAlignment) {
        return appendImage(bitmap, verticalAlignment, " ");
    }

    /** 插入一张图片，文本内容为text（复制、读取时得到text） */
    public ZGLSpanUtils appendImage(Bitmap bitmap, int verticalAlignment, String text) {
        append(text);
        // An empty text leaves no range to cover, so no image is set and only the text stays.
        if (bitmap != null && end > start) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Bounds are the bitmap's own pixel size; for example, a 40x40 bitmap draws at 40x40
            // whatever the surrounding text size is.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            builder.setSpan(new ImageSpan(drawable, verticalAlignment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** 插入固定宽度（px）的空白 */
    public ZGLSpanUtils appendSpace(final int size) {
        append(" ");
        // The span reports the fixed width and draws nothing, so the single space takes exactly
        // size pixels; for example, appendSpace(24) leaves a 24 px gap.
        builder.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int s, int e, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int s, int e, float x, int top, int y, int bottom, Paint paint) {
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public ZGLSpanUtils setForegroundColor(int color) {
        if (end > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public ZGLSpanUtils setFontSize(int size, boolean isDp) {
        if (end > start) {
            // With isDp true, size is read as dp; otherwise it is read as pixels.
            builder.setSpan(new AbsoluteSizeSpan(size, isDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
