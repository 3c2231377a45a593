/*
 * A countdown view for the mock exam that shows the time left as day, hour, minute and second
 * fields with their units. setDuration stores the length in milliseconds, and start builds a
 * CountDownTimer that ticks every second. Each tick splits the remaining time with DateUtil and
 * shows only the fields that apply. When the timer finishes, the listener set with
 * setOnCountDownDoneListener is told. Calling start again cancels the running timer first, and
 * stop needs an earlier start call.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;

/**
 * 模考界面的倒计时
 */
public class MockExamCountDownView extends RelativeLayout {

    /**
     * A tick period of one second, in milliseconds, passed to CountDownTimer.
     */
    private static final long INTERVAL = 1000;

    /**
     * 毫秒
     */
    private long duration;
    private TextView day;
    private TextView dayUnit;
    private TextView hour;
    private TextView hourUnit;
    private TextView min;
    private TextView minUnit;
    private TextView second;
    private TextView secondUnit;

    private CountDownTimer countDownTimer;

    public MockExamCountDownView(Context context) {
        this(context, null);
    }

    public MockExamCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MockExamCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null root and then added with addView, so the child gets default layout
        // params instead of those on its XML root.
        View contentView = LayoutInflater.from(context).inflate(R.layout.contentview_mock_exam_count_down, null);
        day = contentView.findViewById(R.id.count_down_day);
        dayUnit = contentView.findViewById(R.id.count_down_day_unit);
        hour = contentView.findViewById(R.id.count_down_hour);
        hourUnit = contentView.findViewById(R.id.count_down_hour_unit);
        min = contentView.findViewById(R.id.count_down_min);
        minUnit = contentView.findViewById(R.id.count_down_min_unit);
        second = contentView.findViewById(R.id.count_down_second);
        secondUnit = contentView.findViewById(R.id.count_down_second_unit);
        addView(contentView);
    }

    /**
     * Takes effect at the next start; a running timer keeps its old length.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        // Cancelling first keeps two timers from writing to the same fields.
        if (countDownTimer != null) {
            stop();
        }
        countDownTimer = new CountDownTimer(duration, INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Elements 0, 1 and 2 are shown as days, hours and minutes, and element 3 is
                // divided by 1000 before it is shown.
                long[] duration = DateUtil.millSecondsToDDHHmmDuration(millisUntilFinished);
                day.setText(String.valueOf(duration[0]));
                hour.setText(String.valueOf(duration[1]));
                min.setText(String.valueOf(duration[2]));
                second.setText(String.valueOf(duration[3] / 1000));

                // Days show only when at least one day remains, and every other field then hides,
                // so 1 day 3 hours shows just the day. With 0 days, 2 hours, 0 minutes and 5
                // seconds, the hour, minute and second fields all show.
                day.setVisibility(duration[0] > 0 ? VISIBLE : GONE);
                dayUnit.setVisibility(duration[0] > 0 ? VISIBLE : GONE);

                hour.setVisibility(duration[0] == 0 && duration[1] > 0 ? VISIBLE : GONE);
                hourUnit.setVisibility(duration[0] == 0 && duration[1] > 0 ? VISIBLE : GONE);

                min.setVisibility(duration[0] == 0 && (duration[1] > 0 || duration[2] > 0) ?
                        VISIBLE : GONE);
                minUnit.setVisibility(duration[0] == 0 && (duration[1] > 0 || duration[2] > 0) ?
                        VISIBLE : GONE);

                // Seconds show when days are zero and any smaller element is nonzero. Element 3 is
                // tested before the division, so if it is 500 the field still shows, as 0.
                second.setVisibility(duration[0] == 0 && (duration[1] > 0 || duration[2] > 0 || duration[3] > 0) ? VISIBLE : GONE);

                secondUnit.setVisibility(duration[0] == 0 && (duration[1] > 0
                        || duration[2] > 0 || duration[3] > 0) ? VISIBLE : GONE);
            }

            @Override
            public void onFinish() {
                // Null-checked, so a timer with no listener simply ends.
                if (onCountDownDoneListener != null) {
                    onCountDownDoneListener.onCountDownDone();
                }
            }
        }.start();
    }

    public void stop() {
        countDownTimer.cancel();
    }

    private OnCountDownDoneListener onCountDownDoneListener;

    public void setOnCountDownDoneListener(OnCountDownDoneListener onCountDownDoneListener) {
        this.onCountDownDoneListener = onCountDownDoneListener;
    }

    public interface OnCountDownDoneListener {
        void onCountDownDone();
    }
}
