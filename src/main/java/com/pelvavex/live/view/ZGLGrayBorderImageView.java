/*
 * Image view that strokes a thin grey rectangle around its clip bounds after the image is drawn,
 * giving the picture a border.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelvavex.live.R;

public class ZGLGrayBorderImageView extends AppCompatImageView {
    private int borderColor;
    private Paint borderPaint;

    public ZGLGrayBorderImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public ZGLGrayBorderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ZGLGrayBorderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        borderColor = getResources().getColor(R.color.color_99999a);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The width is in pixels; the stroke is centred on the rectangle's edge, so part of it can
        // fall outside the clip.
        borderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after super so the border sits on top of the image.
        super.onDraw(canvas);
        canvas.drawRect(canvas.getClipBounds(), borderPaint);
    }
}
