// Stand-in for IndicatorSeekBar (com.warkiz.widget): a SeekBar whose ticks (app:isb_ticks_count) the thumb snaps to.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private int ticksCount;
    private OnSeekChangeListener listener;
    private int lastThumbPosition = -2;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only max, progress and ticks count are read; the library's view also reads other
        // attributes, such as isb_min, and keeps its progress as a float.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        int max = (int) a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100f);
        int progress = (int) a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, 0f);
        ticksCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        a.recycle();
        setMax(max);
        setProgress(progress);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                report(fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thumb comes to rest on the nearest tick.
                if (ticksCount > 1) {
                    setProgress(Math.round(getThumbPosition() * (float) getMax() / (ticksCount - 1)));
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
        lastThumbPosition = getThumbPosition();
    }

    private int getThumbPosition() {
        if (ticksCount <= 1 || getMax() <= 0) {
            return -1;
        }
        return Math.round(getProgress() * (ticksCount - 1) / (float) getMax());
    }

    private void report(boolean fromUser) {
        if (listener == null) {
            return;
        }
        int thumbPosition = getThumbPosition();
        // With ticks, a seek is reported when the thumb reaches another tick; without, on every change.
        if (ticksCount > 1 && thumbPosition == lastThumbPosition) {
            return;
        }
        lastThumbPosition = thumbPosition;
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        // Always a whole number here, unlike the library, whose float progress can have a
        // fraction.
        params.progressFloat = getProgress();
        params.fromUser = fromUser;
        params.thumbPosition = thumbPosition;
        listener.onSeeking(params);
    }
}
