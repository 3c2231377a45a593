// Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget): what a seek reports to its listener.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    /** Index of the tick the thumb is on (0..ticks-1), or -1 when the bar has no ticks. */
    public int thumbPosition;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
