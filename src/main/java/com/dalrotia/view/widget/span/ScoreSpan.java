/*
 * A replacement span that draws its own text and can add a tiled wavy line and a score label
 * beneath it, all set once through Builder. getSize reports and stores the text width. draw reuses
 * that stored width to size the wave and right-align the score, so getSize must run before draw
 * for the same range. The wave bitmap, also returned by getDrawable, is set in the constructor to
 * repeat across its width instead of stretching.
 */
package com.dalrotia.view.widget.span;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;

/**
 * 功能描述：考生对于某一道题的作答分数Span
 *
 *          该 Span 有如下功能：
 *              1、处理作答区内文字海浪线；
 *              2、显示作答区得分；
 *              3、整个作答区文字颜色控制；
 */
public class ScoreSpan extends DynamicDrawableSpan {
    private boolean textColorFollowUnderLineColor;  //是否让作答区文字颜色与分数字体颜色一致，默认false

    private boolean needWavy;                       //是否需要海浪线，默认是false
    private BitmapDrawable wavyMinUnit;             //海浪线最小单位
    private int wavyHeight;                  //海浪线高度，以像素为单位，默认2
    private float wavyMarginTop;                    //海浪线到文字基线的距离，以像素为单位，默认3.5

    private boolean showScore;                      //是否显示分数，默认为false
    private String score;                           //分数
    private float score_fontsize_dp;                //分数字体大小
    private int score_fontcolor;                   //分数字体颜色
    private int scoreMarginTop;                      //分数距离海浪线的距离

    /**
     * Shared between getSize and draw; one instance used for several ranges keeps only the last
     * measurement.
     */
    private int textWidth;

    private ScoreSpan(Builder builder){
        this.textColorFollowUnderLineColor = builder.textColorFollowUnderLineColor;

        this.needWavy = builder.needWavy;
        this.wavyMinUnit = builder.wavyMinUnit;
        this.wavyHeight = builder.wavy_height;
        this.wavyMarginTop = builder.wavy_margin_top;

        this.showScore = builder.showScore;
        this.score = builder.score;
        this.score_fontsize_dp = builder.score_fontsize_dp;
        this.score_fontcolor = builder.score_fontcolor;
        this.scoreMarginTop = builder.scoreMarginTop;

        wavyMinUnit.setTileModeX(Shader.TileMode.REPEAT);
    }

    @Override
    public Drawable getDrawable() {
        return wavyMinUnit;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height is not enlarged for the wave or the score below
        // the text.
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();

        // This color stays on the shared paint after canvas.restore, which restores only canvas
        // state.
        if (textColorFollowUnderLineColor)
            paint.setColor(score_fontcolor);

        String string = text.subSequence(start, end).toString();

        // A replacement span hides the covered characters, so they are drawn here at baseline y.
        canvas.drawText(string, x, y, paint);

        canvas.restore();

        if (needWavy){
            canvas.save();

            // With baseline 100 and the defaults, the wave covers y 103.5 to 105.5 across the
            // measured text width.
            canvas.translate(x, y + wavyMarginTop);
            wavyMinUnit.setBounds(0, 0, textWidth, wavyHeight);
            wavyMinUnit.draw(canvas);

            canvas.restore();
        }

        if (showScore){
            canvas.save();


            Rect labelRect = new Rect();
            // The size and color set here are cleared, along with every other paint setting, by
            // the reset below.
            paint.setTextSize(UIUtils.dip2px(score_fontsize_dp));
            paint.setColor(score_fontcolor);
            paint.getTextBounds(score, 0, score.length(), labelRect);

            // At x 0 the label is left-aligned. Elsewhere it shifts by textWidth minus its own
            // width, so its right edge meets the text's end. With the defaults, a 12-pixel-high
            // label gets its baseline 12 + 3.5 + 2 + 5 = 22.5 pixels below the text's baseline.
            if (x == 0){
                canvas.translate(0, labelRect.height() + wavyMarginTop + wavyHeight + scoreMarginTop);
            }else{
                canvas.translate(textWidth - labelRect.width(), labelRect.height() + wavyMarginTop + wavyHeight + scoreMarginTop);
            }

            canvas.drawText(score, x, y, paint);

            paint.reset();

            canvas.restore();
        }
    }

    public static final class Builder {
        Context context;

        private boolean textColorFollowUnderLineColor;

        private boolean needWavy;
        private BitmapDrawable wavyMinUnit;
        private int wavy_height;
        private float wavy_margin_top;

        private boolean showScore;
        private String score;
        private float score_fontsize_dp;
        private int score_fontcolor;
        private int scoreMarginTop;


        public Builder(Context context) {
            this.context = context;
            this.textColorFollowUnderLineColor = false;

            this.needWavy = false;
            // Decoded even while needWavy is false, because the constructor sets the tile mode on
            // it unconditionally.
            this.wavyMinUnit = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_underline_red));
            this.wavy_height = 2;
            this.wavy_margin_top = 3.5f;

            this.showScore = false;
            this.score = "";
            // Score size is in dp and is converted to pixels at draw time.
            this.score_fontsize_dp = 9;
            this.score_fontcolor = context.getResources().getColor(R.color.cce3b30);
            this.scoreMarginTop = 5;
        }

        public Builder textColorFollowUnderlineColor(boolean textColorFollowUnderLineColor) {
            this.textColorFollowUnderLineColor = textColorFollowUnderLineColor;
            return this;
        }

        public Builder needWavy(boolean needWavy) {
            this.needWavy = needWavy;
            return this;
        }

        public Builder wavyMinUnit(int wavyMinUnitSrcRes) {
            // Takes a drawable resource id and decodes the bitmap immediately.
            this.wavyMinUnit = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), wavyMinUnitSrcRes));
            return this;
        }

        public Builder wavyHeight(int wavy_height) {
            this.wavy_height = wavy_height;
            return this;
        }

        public Builder wavyMarginTop(float wavy_margin_top) {
            this.wavy_margin_top = wavy_margin_top;
            return this;
        }

        public Builder showScore(boolean showScore){
            this.showScore = showScore;
            return this;
        }

        public Builder score(String score){
            // Appends 分, so score("8") yields the label 8分.
            this.score = score + "分";
            return this;
        }

        public Builder scoreFontSize(float score_fontsize_dp){
            this.score_fontsize_dp = score_fontsize_dp;
            return this;
        }

        public Builder scoreFontColor(int score_fontcolor){
            // Takes a color resource id and resolves it now, while the default above is already a
            // color value.
            this.score_fontcolor = context.getResources().getColor(score_fontcolor);
            return this;
        }

        public Builder scoreMarginTop(int scoreMarginTop){
            this.scoreMarginTop = scoreMarginTop;
            return this;
        }

        public ScoreSpan build() {
            return new ScoreSpan(this);
        }
    }
}
