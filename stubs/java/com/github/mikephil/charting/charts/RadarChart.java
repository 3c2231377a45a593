// Stand-in for MPAndroidChart's RadarChart (com.github.mikephil.charting.charts): draws the web and each radar series, one axis per entry index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float webLineWidth = 2.5f;
    private float innerWebLineWidth = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean rotationEnabled = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) { webLineWidth = width; }
    public void setWebLineWidthInner(float width) { innerWebLineWidth = width; }
    public void setWebColor(int color) { webColor = color; }
    public void setWebColorInner(int color) { webColorInner = color; }
    public void setWebAlpha(int alpha) { webAlpha = alpha; }
    /**
     * The flag is stored but never read, so this chart never turns by touch, unlike
     * MPAndroidChart's RadarChart.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    @Override
    protected void calcMinMax() {
        int axes = mData.getAxisCount();
        mXAxis.calculate(0, Math.max(0, axes - 1));
        mYAxis.calculate(Math.min(0, mData.getYMin()), mData.getYMax());
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - dp(24f);
    }

    private float valueRadius(float value) {
        float range = mYAxis.mAxisRange == 0 ? 1 : mYAxis.mAxisRange;
        return (value - mYAxis.mAxisMinimum) / range * radius();
    }

    /** Axis i points up for 0 and turns clockwise. */
    private double angle(int i, int axes) {
        return Math.toRadians(270 + 360.0 * i / axes);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int axes = mData.getAxisCount();
        if (axes == 0) {
            return null;
        }
        double a = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) - 270;
        a = ((a % 360) + 360) % 360;
        int index = (int) Math.round(a / (360.0 / axes)) % axes;
        IRadarDataSet set = mData.getDataSetByIndex(0);
        if (set == null || index >= set.getEntryCount()) {
            return null;
        }
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0);
    }

    @Override
    public void highlightValue(Highlight highlight, boolean callListener) {
        // Radar entries are found by index, not by their x.
        mHighlighted = highlight;
        if (callListener && mSelectionListener != null) {
            IRadarDataSet set = highlight == null || mData == null ? null : mData.getDataSetByIndex(highlight.getDataSetIndex());
            int index = highlight == null ? -1 : (int) highlight.getX();
            if (set == null || index < 0 || index >= set.getEntryCount()) {
                mHighlighted = null;
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(set.getEntryForIndex(index), highlight);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        int axes = mData.getAxisCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < axes; i++) {
            double a = angle(i, axes);
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(innerWebLineWidth));
        for (float level : mYAxis.mEntries) {
            float lr = valueRadius(level);
            Path web = new Path();
            for (int i = 0; i < axes; i++) {
                double a = angle(i, axes);
                float px = cx + (float) (lr * Math.cos(a));
                float py = cy + (float) (lr * Math.sin(a));
                if (i == 0) web.moveTo(px, py); else web.lineTo(px, py);
            }
            web.close();
            canvas.drawPath(web, paint);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                double a = angle(i, axes);
                float vr = valueRadius(set.getEntryForIndex(i).getY());
                float px = cx + (float) (vr * Math.cos(a));
                float py = cy + (float) (vr * Math.sin(a));
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            path.close();
            // getFillDrawable is ignored; the fill is always the plain fill colour, whereas the
            // library fills with the drawable when one is set.
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        // Only the x labels follow; no value texts or highlight lines are drawn, unlike the
        // library, which draws values and highlight indicators by default.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            for (int i = 0; i < axes; i++) {
                double a = angle(i, axes);
                String label = mXAxis.getValueFormatter().getFormattedValue(i, mXAxis);
                canvas.drawText(label, cx + (float) ((r + dp(12f)) * Math.cos(a)), cy + (float) ((r + dp(12f)) * Math.sin(a)), mTextPaint);
            }
        }
    }
}
