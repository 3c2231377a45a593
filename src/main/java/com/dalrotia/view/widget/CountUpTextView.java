/*
 * Counts elapsed seconds on a background Timer. start schedules a task that, unless paused,
 * increments duration and posts TICK to a Handler, which passes the new count to the listener on
 * the handler's thread. The view never sets its own text, so displaying the count is up to the
 * listener. pause and resume only gate the increment while the task keeps running.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

public class CountUpTextView extends AppCompatTextView {
    private static final int INTERVAL = 1000;//计时间隔

    public static final int TICK = 1;


    private Timer timer = new Timer();

    private long duration;


    private boolean isPaused;


    private OnTickListener onTickListener;

    /**
     * A no-argument Handler is bound to the Looper of the thread that creates the view, so
     * listener calls run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TICK) {
                if (onTickListener != null) {
                    onTickListener.onTick(duration);
                }
            }
        }
    };

    public CountUpTextView(Context context) {
        super(context);
    }

    public CountUpTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountUpTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 开始计时
     */
    public void start() {
        TimerTask timerTask = new TimerTask() {
            public void run() {
                if (!isPaused) {
                    duration++;
                    handler.sendEmptyMessage(TICK);
                }

            }
        };
        // A delay of 0 means the first tick fires at once and reports 1. Each start call adds
        // another task to the same Timer. Calling start after stop throws IllegalStateException
        // because a cancelled Timer accepts no new tasks.
        timer.schedule(timerTask, 0, INTERVAL);
    }

    /**
     * 结束计时
     */
    public void stop() {
        timer.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 重置数据
     */
    public void reset() {
        // Does not stop the timer; the next unpaused tick reports 1.
        duration = 0;
    }

    /**
     * 暂停计时
     */
    public void pause() {
        isPaused = true;
    }

    /**
     * 继续计时
     */
    public void resume() {
        isPaused = false;
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    public interface OnTickListener {
        void onTick(long duration);
    }


}
