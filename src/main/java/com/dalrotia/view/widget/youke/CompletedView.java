/*
 * Draws a white ring arc whose sweep follows a progress value from 0 to 100, starting at the top
 * and running clockwise.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自动播放下一讲的圆形倒计时进度, 进度 0..100 画成一圈圆弧
 */
public class CompletedView extends View {

    private static final int MAX_PROGRESS = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..100. postInvalidate lets this be called from off the UI thread.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // The rect is inset by half the stroke width so the stroke's outer edge stays inside the
        // view; at density 2 the stroke is 8px and the inset is 4px.
        ringRect.set(half, half, getWidth() - half, getHeight() - half);
        // Progress 25 gives a 90 degree sweep starting from -90, the top of the circle.
        canvas.drawArc(ringRect, -90, 360f * progress / MAX_PROGRESS, false, ringPaint);
    }
}
