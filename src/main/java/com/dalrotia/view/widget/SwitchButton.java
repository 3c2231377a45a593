/*
 * Toggle switch drawn as a rounded track with a round knob at the left or right end. A click flips
 * the state only when no click listener is set; with a listener, the listener must call setIsOpen
 * to change it.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalrotia.questions.R;

/**
 * 开关按钮。设置了点击监听时由监听决定开关状态（setIsOpen），否则点击时自己切换。
 */
public class SwitchButton extends View {

    private boolean isOpen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        isOpen = ta.getBoolean(R.styleable.SwitchButton_sb_open, false);
        ta.recycle();
    }

    public void setIsOpen(boolean isOpen) {
        // Redraws only on a real change.
        if (this.isOpen != isOpen) {
            this.isOpen = isOpen;
            invalidate();
        }
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    @Override
    public boolean performClick() {
        if (!hasOnClickListeners()) {
            setIsOpen(!isOpen);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 46 by 26 dp, e.g. 92 by 52 px at density 2, unless the parent imposes a
        // size.
        setMeasuredDimension(resolveSize((int) (46 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        // 轨道
        paint.setColor(isOpen ? Color.parseColor("#6494FE") : Color.parseColor("#DCDFE6"));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 滑块
        float margin = height / 13f;
        float cx = isOpen ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - margin, paint);
    }
}
