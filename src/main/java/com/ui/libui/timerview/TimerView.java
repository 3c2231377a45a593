/*
 * Shows a seconds counter as mm:ss or hh:mm:ss text. A java.util.Timer task runs once per second
 * on its own thread and, unless paused, steps totalStartTime and posts a message to mHandler. The
 * handler updates the text and fires the stop and real-paper listeners. setConfig sets the
 * direction, start value and trigger times before start(); destoryTime, which also runs on detach,
 * cancels the timer and drops pending messages.
 */
package com.ui.libui.timerview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends LinearLayout {

    OnTimeCountDownListener onTimeCountDownListener;        //时间到点监听

    OnRealPaperArrivedListener onRealPaperArrivedListener;    //真卡点监听

    private TextView tvCountdownTotal; //计时时间
    private ImageView topTimeImg;
    private ImageView bottomTimeImg;
    private Timer totalTimer;//总记录倒计时时间，支持时分秒三级倒计时

    private int totalStartTime; //总时间

    private int stopTime = 0; //结束时间
    private int realPaperArrivedTime = 0; //真卡点时间
    /**
     * Starts at -1, which a count clamped at 0 or above can never equal, so the first handled tick
     * always qualifies for timeOver.
     */
    private int lastShownTime = -1; //上次显示时间
    private boolean isCountDown = false;
    private boolean showSecond = false;
    /**
     * Read by the timer thread on each tick. While true, both the count change and the message are
     * skipped, so the display freezes.
     */
    public boolean isPause = false;
    private final int UPDATE_TOTAL = 2002;
    private TimerTask totalTimerTask; //总时间任务

    public TimerView(Context context) {
        super(context);
        initDefalut(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefalut(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefalut(context);
    }

    //初始化
    private void initDefalut(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.learn_layout_view_timer_coutdonw_view, this);
        tvCountdownTotal = (TextView) view.findViewById(R.id.tv_countdown_total);
        topTimeImg = (ImageView) view.findViewById(R.id.top_arc_img);
        bottomTimeImg = (ImageView) view.findViewById(R.id.bottom_arc_img);


        totalTimer = new Timer();

    }


    //开启总计时Timer
    private void startTotalTimer() {
        // The null guard lets repeated start() calls schedule only one task.
        if (totalTimerTask == null) {
            totalTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //暂停时不计时
                    if (!isPause) {
                        if (isCountDown) {
                            totalStartTime--;
                        } else {
                            totalStartTime++;
                        }
                        // The clamp applies in both directions. Counting down from 2 gives 1, then
                        // 0, and then stays at 0 while messages keep coming every second.
                        if (totalStartTime <= 0) {
                            totalStartTime = 0;
                        }
                        mHandler.sendEmptyMessage(UPDATE_TOTAL);
                    }
                }
            };

            // With a delay of 0 the first step happens at once: a countdown from 60 first shows
            // 00:59, never 01:00.
            totalTimer.schedule(totalTimerTask, 0, 1000);
        }
    }

    /**
     * 设置小图标是否显示
     * @param visisbleOrGone
     */
    public void setImgGone(int visisbleOrGone) {
        topTimeImg.setVisibility(visisbleOrGone);
        bottomTimeImg.setVisibility(visisbleOrGone);
    }

    public void setTimerColorAndSize(int color, int size) {
        // color is a resource id, resolved here. size uses TextView's default unit for
        // setTextSize(float), which is sp.
        tvCountdownTotal.setTextColor(getResources().getColor(color));
        tvCountdownTotal.setTextSize(size);
    }

    /**
     * 初始化计时配置
     */
    public void setConfig(DynamicConfig config) {
        isCountDown = config.isCountDown();
        showSecond = config.isShowSecond();
        totalStartTime = config.getTotalStartTime();
        stopTime = config.getStopTime();
        realPaperArrivedTime = config.getRealPaperTime();
    }

    public int getTotalCount() {
        return totalStartTime;
    }

    /**
     * 重新设置总时间
     */
    public void setTotalCount(int time) {
        // The next tick steps this value before it is displayed: setting 10 while counting up
        // shows 00:11.
        totalStartTime = time;
    }

    /**
     * 暂停计时器，isPause置为true
     */
    public void pauseTime() {
        isPause = true;
    }

    /**
     * 继续计时器，isPause置为false
     */
    public void continueTime() {
        isPause = false;
    }

    public void start() {
        startTotalTimer();
    }

    /**
     * With showSecond, hours are split out: 3725 gives 1, 2 and 5, so "01:02:05", while 125 gives
     * "02:05". Without it, minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    private String getStringTime(int cnt) {
        if (showSecond) {
            int hour = cnt / 3600;                  // 时
            int min = (cnt % 3600) / 60;           // 分
            int second = cnt % 60;                 // 秒
            if (hour == 0) {
                return String.format(Locale.CHINA, "%02d:%02d", min, second);
            } else {
                return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
            }
        } else {
            int min = cnt / 60;                  // 分
            int second = cnt % 60;                 // 秒
            return String.format(Locale.CHINA, "%02d:%02d", min, second);
        }

    }

    /**
     * 销毁定时器
     */
    public void destoryTime() {
        // Only a view that has been started has anything to cancel.
        if (totalTimerTask != null) {
            totalTimerTask.cancel();
            totalTimer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Bound to the Looper of the thread that constructs the view, so text updates and listener
     * calls run there, not on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TOTAL) {
                tvCountdownTotal.setText(getStringTime(totalStartTime));
                // The checks use equality on every tick. timeOver() is called when the count
                // reaches stopTime, not again while the count is held there.
                if (totalStartTime == stopTime && lastShownTime != totalStartTime){
                    if (onTimeCountDownListener != null){
                        onTimeCountDownListener.timeOver();
                    }
                }

                // This check has no lastShownTime guard, so realPaperOver fires on every handled
                // tick whose count equals the target. With both targets at their default 0, a
                // countdown reaching 0 fires both listeners.
                if (totalStartTime == realPaperArrivedTime){
                    if (onRealPaperArrivedListener != null){
                        onRealPaperArrivedListener.realPaperOver();
                    }
                }
                // Records the count just handled, for the repeat check on the next message.
                lastShownTime = totalStartTime;
            }
        }
    };

    /**
     * 设置时间到监听
     */
    public void setOnTimeCountDownListener(OnTimeCountDownListener onTimeCountDownListener) {
        this.onTimeCountDownListener = onTimeCountDownListener;
    }

    public void setOnRealPaperArrivedListener(OnRealPaperArrivedListener onRealPaperArrivedListener) {
        this.onRealPaperArrivedListener = onRealPaperArrivedListener;
    }

    public interface OnTimeCountDownListener{
        void timeOver();
    }

    public interface OnRealPaperArrivedListener{
        void realPaperOver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // totalTimerTask stays non-null after cancelling, so later start() calls do nothing and a
        // detached view never ticks again.
        destoryTime();
    }
}
