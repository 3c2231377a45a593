/*
 * Vertical index bar that draws a list of letters in equal slots and turns touches into letter
 * choices. The touch Y is mapped to a slot, the listener hears each new slot while the finger is
 * down, and the slot in choose stays highlighted until the finger lifts.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列的字母索引条，按下或滑过某个字母时回调 OnLetterChangedListener。
 */
public class SideLetterBar extends View {

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter, or -1 when none is touched.
     */
    private int choose = -1;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置索引字母，调用后需 invalidate 重绘
     */
    public void setIndex(List<String> index) {
        letters.clear();
        if (index != null) {
            letters.addAll(index);
        }
        // Clears the highlight because an old index might not fit the new list; the letters are
        // copied, so later changes to the caller's list have no effect.
        choose = -1;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (24 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        // Each letter wants 1.5 times the text size; e.g. 26 letters at 24 px text need 936 px
        // plus padding.
        int wanted = (int) (letters.size() * paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = letters.size();
        if (count == 0) {
            return;
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == choose ? Color.parseColor("#6494FE") : Color.parseColor("#7D829B"));
            paint.setFakeBoldText(i == choose);
            // Centers each glyph in its slot: ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down until the text's middle meets the slot's
            // middle.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = letters.size();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        // Example: 300 px of height, no padding and 10 letters give 30 px slots, so a touch at y
        // 95 picks index 3. The cast truncates toward zero, so a touch less than one slot above
        // the top still gives 0; touches further outside fail the range check below.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of slot calls the listener, so sliding within one letter reports
                // it once.
                if (index != choose && index >= 0 && index < count) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(letters.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
