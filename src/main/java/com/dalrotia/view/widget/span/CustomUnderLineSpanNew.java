/*
 * A line-background span that draws a straight underline under a character range given to its
 * Builder, with a color, a thickness and a gap below the baseline. drawBackground runs once per
 * laid-out line. Each call clips the range to that line, measures the text before and inside it
 * with the line's paint, and draws one segment. The range indexes the whole text and does not
 * depend on where the span is attached.
 */
package com.dalrotia.view.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.dalrotia.questions.R;

public class CustomUnderLineSpanNew implements LineBackgroundSpan {

    private int underlineColor;
    private float underlineThickness;
    private float unerlineMarginTop;
    private int underlineStart;
    private int underlineEnd;

    private Paint paint;

    private CustomUnderLineSpanNew(Builder builder) {
        this.underlineColor = builder.underlineColor;
        this.underlineThickness = builder.underlineThickness;
        this.unerlineMarginTop = builder.unerlineMarginTop;
        this.underlineStart = builder.underlineStart;
        this.underlineEnd = builder.underlineEnd;

        paint = new Paint();
        paint.setColor(underlineColor);
        paint.setStrokeWidth(underlineThickness);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawBackground(Canvas c, Paint p,
                               int left, int right,
                               int top, int baseline, int bottom,
                               CharSequence charSequence, int start, int end,
                               int lineNumber) {

        // Skip lines that share no characters with the range: it ends before the line starts, or
        // begins after the line ends.
        if (underlineEnd < start)
            return;
        if (underlineStart > end)
            return;

        int textBeforeUnderLineWidth = 0;
        if (underlineStart > start)
            textBeforeUnderLineWidth = (int) p.measureText(charSequence.subSequence(start, underlineStart).toString());
        int underLineWidth = (int) p.measureText(charSequence.subSequence(Math.max(start, underlineStart), Math.min(end, underlineEnd)).toString());

        // Positions are measured from x 0, not from left; the line sits unerlineMarginTop pixels
        // below the baseline.
        c.drawLine(textBeforeUnderLineWidth, baseline + unerlineMarginTop, underLineWidth + textBeforeUnderLineWidth, baseline + unerlineMarginTop, paint);
    }

    public static class Builder {

        private int underlineColor;
        /**
         * 下划线的厚度
         */
        private float underlineThickness;
        /**
         * 下划线距离文字的距离
         */
        private float unerlineMarginTop;

        private int underlineStart;
        private int underlineEnd;

        /**
         * start 和 end 表示要为其设置下划线的文字内容的起始位置和结束位置
         */
        public Builder(Context context, int start, int end) {
            // Defaults: a color resource resolved here, a 2-pixel stroke and a 5-pixel gap.
            this.underlineColor = context.getResources().getColor(R.color.cce3b30);
            this.underlineThickness = 2;
            this.unerlineMarginTop = 5;

            // start is inclusive and end exclusive, as the clipping in drawBackground uses them.
            this.underlineStart = start;
            this.underlineEnd = end;
        }

        public Builder underlineColor(int underlineColor){
            this.underlineColor = underlineColor;
            return this;
        }

        /**
         * 下划线的厚度
         */
        public Builder underlineThickness(float underlineThickness){
            this.underlineThickness = underlineThickness;
            return this;
        }

        /**
         * 下划线距离文字的距离
         */
        public Builder underlineMarginTop(float unerlineMarginTop){
            this.unerlineMarginTop = unerlineMarginTop;
            return this;
        }

        public Builder underlineStart(int underlineStart){
            this.underlineStart = underlineStart;
            return this;
        }

        public Builder underlineEnd(int underlineEnd){
            this.underlineEnd = underlineEnd;
            return this;
        }

        public CustomUnderLineSpanNew build(){
            return new CustomUnderLineSpanNew(this);
        }
    }
}
