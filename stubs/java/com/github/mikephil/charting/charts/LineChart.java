// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws each line series, its axes' labels and the selected point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                // X labels always go just below the content area, whatever getPosition returns,
                // unlike MPAndroidChart, which places them by position (top by default).
                canvas.drawText(mXAxis.getFormattedLabel(i), toPixelX(mXAxis.mEntries[i]), r.bottom + dp(14f), mTextPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            for (int i = 0; i < mAxisLeft.mEntries.length; i++) {
                canvas.drawText(mAxisLeft.getFormattedLabel(i), r.left - dp(4f), toPixelY(mAxisLeft.mEntries[i]), mTextPaint);
            }
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                } else {
                    path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, linePaint);
            // Circles are always solid discs: isDrawCircleHoleEnabled is never read, unlike the
            // library, which draws a hole by default.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), dp(set.getCircleRadius()), linePaint);
            }
        }
        if (mHighlighted != null) {
            ILineDataSet set = mData.getDataSetByIndex(mHighlighted.getDataSetIndex());
            if (set instanceof LineDataSet && ((LineDataSet) set).isVerticalHighlightIndicatorEnabled()) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(((LineDataSet) set).getHighLightColor());
                linePaint.setStrokeWidth(dp(((LineDataSet) set).getHighlightLineWidth()));
                float x = toPixelX(mHighlighted.getX());
                // Only the vertical indicator is drawn; the horizontal flag is ignored here,
                // whereas the library draws both by default.
                canvas.drawLine(x, r.top, x, r.bottom, linePaint);
            }
        }
    }
}
