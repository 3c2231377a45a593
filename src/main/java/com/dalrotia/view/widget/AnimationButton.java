/*
 * Custom drawn button that shows a rounded bar with a text label and, when start is called,
 * animates into a circle and then draws a check mark. Two progress fields drive onDraw:
 * shrinkProgress narrows the bar and fades the label, and okProgress grows the check. start chains
 * two ValueAnimators, each half of DURATION, starting the second when the first ends. While
 * animating is true, touches are ignored and clicks are not reported. It is cleared, and
 * animationFinish is called, when the check animation ends. Taps reach the listener through
 * performClick, but only the caller invokes start.
 */
package com.dalrotia.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带完成动画的按钮：点击回调 onClickListener；start() 后按钮收缩成圆形并画出对勾，
 * 动画开始和结束时分别回调 animationonStart 和 animationFinish。
 */
public class AnimationButton extends View {

    private static final String TEXT = "完成";
    /**
     * Total length in milliseconds, split evenly: 300 for the shrink and 300 for the check.
     */
    private static final long DURATION = 600;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint okPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path okPath = new Path();

    // 收缩进度 0..1，对勾进度 0..1
    private float shrinkProgress;
    private float okProgress;
    /**
     * True from start until the check animation ends. It blocks touches, click reports and a
     * second start.
     */
    private boolean animating;

    private AnimationButtonListener animationButtonListener;

    public AnimationButton(Context context) {
        this(context, null);
    }

    public AnimationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#6494FE"));
        textPaint.setColor(Color.WHITE);
        // Sizes are given in dp and multiplied by the screen density, so 16 becomes 32 pixels at
        // density 2.
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        okPaint.setColor(Color.WHITE);
        okPaint.setStyle(Paint.Style.STROKE);
        okPaint.setStrokeWidth(2 * density);
        // Being clickable lets super.onTouchEvent turn a tap into performClick.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default 280 by 44 dp unless the parent's measure spec requires or
        // caps a different size.
        int width = resolveSize((int) (280 * density), widthMeasureSpec);
        int height = resolveSize((int) (44 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // 宽度从 width 收缩到 height，两边同时向中间收
        float inset = (width - height) / 2f * shrinkProgress;
        rect.set(inset, 0, width - inset, height);
        // A corner radius of half the height makes both ends semicircles at every width.
        float radius = height / 2f;
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (shrinkProgress < 1f) {
            // Label alpha falls from 255 to 0 as the bar shrinks. The label is no longer drawn
            // once shrinking completes.
            textPaint.setAlpha((int) (255 * (1 - shrinkProgress)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting the average of ascent and descent places the
            // baseline so the glyphs sit centred on the middle line.
            float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(TEXT, width / 2f, baseline, textPaint);
        }
        if (okProgress > 0f) {
            float cx = width / 2f;
            float cy = height / 2f;
            // The check is scaled from a quarter of the height. Its points stay within 1.2 of that
            // size from the centre, inside the final circle of radius twice that size.
            float size = height / 4f;
            // The path is rebuilt on every frame from the current progress.
            okPath.reset();
            okPath.moveTo(cx - size, cy);
            // The first half of okProgress draws the short stroke down and right to (cx - 0.2
            // size, cy + 0.8 size). The second half keeps that stroke whole and extends the long
            // stroke up to (cx + 1.2 size, cy - 0.8 size).
            if (okProgress <= 0.5f) {
                float p = okProgress / 0.5f;
                okPath.lineTo(cx - size + size * 0.8f * p, cy + size * 0.8f * p);
            } else {
                float p = (okProgress - 0.5f) / 0.5f;
                okPath.lineTo(cx - size * 0.2f, cy + size * 0.8f);
                okPath.lineTo(cx - size * 0.2f + size * 1.4f * p, cy + size * 0.8f - size * 1.6f * p);
            }
            canvas.drawPath(okPath, okPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while animating or disabled takes no part in the gesture, so no press or
        // click happens during the animation.
        if (!isEnabled() || animating) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The default click handling runs first. When a listener is set and no animation is
        // running, the click is reported as handled whatever that result was.
        boolean handled = super.performClick();
        if (animationButtonListener != null && !animating) {
            animationButtonListener.onClickListener();
            return true;
        }
        return handled;
    }

    /**
     * 开始完成动画
     */
    public void start() {
        // Calls made while running are ignored, so only one animation chain is ever active.
        if (animating) {
            return;
        }
        animating = true;
        if (animationButtonListener != null) {
            animationButtonListener.animationonStart();
        }
        ValueAnimator shrink = ValueAnimator.ofFloat(0f, 1f);
        shrink.setDuration(DURATION / 2);
        shrink.addUpdateListener(animation -> {
            shrinkProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        // Final because the shrink listener starts it from inside an anonymous class.
        final ValueAnimator ok = ValueAnimator.ofFloat(0f, 1f);
        ok.setDuration(DURATION / 2);
        ok.addUpdateListener(animation -> {
            okProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        ok.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before animationFinish, so the listener may call start again from that
                // callback.
                animating = false;
                if (animationButtonListener != null) {
                    animationButtonListener.animationFinish();
                }
            }
        });
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting the check only after the shrink ends keeps the two phases in sequence
                // instead of overlapping.
                ok.start();
            }
        });
        shrink.start();
    }

    public void setAnimationButtonListener(AnimationButtonListener listener) {
        this.animationButtonListener = listener;
    }

    /**
     * onClickListener reports a tap; animationonStart fires inside start before the first animator
     * begins; animationFinish fires after the check completes.
     */
    public interface AnimationButtonListener {
        void onClickListener();

        void animationonStart();

        void animationFinish();
    }
}
