/*
 * Shows a seconds count as text between two arc images and changes it once a second. start()
 * schedules a TimerTask on a java.util.Timer thread. Unless paused, the task moves totalStartTime
 * up or down, clamps it at zero and posts a message. The Handler then formats and shows the value
 * and fires the stop and paper-arrival listeners. setConfig should run before start(), because the
 * first tick runs at once. destoryTime, also called on detach, cancels the task, the timer and any
 * queued messages.
 */
package com.dalrotia.view.widget.timerview;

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

import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TimerView extends LinearLayout {

    private TextView tvCountdownTotal;
    private ImageView topTimeImg;
    private ImageView bottomTimeImg;

    private int stopTime=0;
    private int realPaperArrivedTime=0;
    /**
     * Starts at -1 so that the first shown count differs from it and can trigger timeOver.
     */
    private int lastShownTime=-1;
    private int totalStartTime;
    private boolean isCountDown=false;
    private boolean showSecond=false;

    /**
     * Read by the timer thread on each tick. While it is true the task skips the tick entirely:
     * the count does not change and no message is posted.
     */
    public boolean isPause = false;
    private Timer totalTimer;
    private TimerTask totalTimerTask;
    /**
     * Message code that the timer task posts and the Handler checks.
     */
    private final int UPDATE_TOTAL = 2002;

    OnTimeCountDownListener onTimeCountDownListener;
    OnRealPaperArrivedListener onRealPaperArrivedListener;

    /**
     * Built without a Looper argument, so handleMessage runs on the thread that constructed the
     * view, where the TextView can be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TOTAL) {

                tvCountdownTotal.setText(getStringTime(totalStartTime));
                // Fires when the count reaches stopTime, not again while the count is held there.
                if (totalStartTime == stopTime && lastShownTime != totalStartTime) {
                    if(onTimeCountDownListener!=null){
                        onTimeCountDownListener.timeOver();
                    }
                }

                // Unlike the stop check, nothing here stops repeats. If the count stays at this
                // value, for example a countdown clamped at 0 with realPaperTime 0, realPaperOver
                // runs on every tick.
                if(totalStartTime==realPaperArrivedTime){
                    if(onRealPaperArrivedListener!=null){
                        onRealPaperArrivedListener.realPaperOver();
                    }
                }
                // Recorded after both checks so the next tick can tell whether the count has left
                // stopTime.
                lastShownTime=totalStartTime;
            }
        }
    };


    public TimerView(Context context) {
        super(context);
        initDefault(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefault(context);
    }

    public TimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault(context);
    }

    private void initDefault(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_view_timer_coutdonw_view, this);
        tvCountdownTotal = view.findViewById(R.id.tv_countdown_total);
        topTimeImg = view.findViewById(R.id.top_arc_img);
        bottomTimeImg = view.findViewById(R.id.bottom_arc_img);
        // The Timer thread starts here, but no task runs until start().
        totalTimer = new Timer();
    }

    /**
     * 启动计时器
     */
    private void startTotalTimer() {
        // Once a task exists, further start() calls return here, so only one task changes the
        // count.
        if (this.totalTimerTask != null) {
            return;
        }
        totalTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPause) {
                    if (isCountDown) {
                        // The count changes before the first message is sent. With a start of 60
                        // counting down, the first text shown is 00:59, not 01:00.
                        totalStartTime--;
                    } else {
                        totalStartTime++;
                    }
                    // A countdown stays at 0 and posts 0 again each second. Counting up from a
                    // negative value jumps to 0.
                    if (totalStartTime <= 0) {
                        totalStartTime = 0;
                    }
                    mHandler.sendEmptyMessage(UPDATE_TOTAL);
                }
            }
        };
        // Delay 0 and period 1000 ms: the first tick runs at once, then once a second.
        totalTimer.schedule(totalTimerTask, 0, 1000);
    }

    /**
     * 设置上下图片的显隐
     *
     * @param visisbleOrGone
     */
    public void setImgGone(int visisbleOrGone) {
        topTimeImg.setVisibility(visisbleOrGone);
        bottomTimeImg.setVisibility(visisbleOrGone);
    }

    /**
     * 设置文本的颜色以及大小
     *
     * @param color
     * @param size
     */
    public void setTimerColorAndSize(int color, int size) {
        tvCountdownTotal.setTextColor(UIUtils.getColor(color));
        // TextView.setTextSize reads this value in sp.
        tvCountdownTotal.setTextSize(size);
    }


    /**
     * Copies the values out of the config, so later builder changes no longer reach the view. This
     * also replaces the current count with the start value.
     */
    public void setConfig(DynamicConfig config){
        isCountDown=config.isCountDown();
        showSecond=config.isShowSecond();
        totalStartTime=config.getTotalStartTime();
        stopTime=config.getStopTime();
        realPaperArrivedTime=config.getRealPaperTime();
    }


    public int getTotalCount(){
        return  totalStartTime;
    }
    /**
     * The new value is not shown here. The next tick changes it by one and then displays it.
     */
    public void setTotalCount(int time){
        totalStartTime=time;
    }


    public void pauseTime(){
        isPause=true;
    }

    public  void continueTime(){
        isPause=false;
    }


    /**
     * 开始计时
     */
    public  void start(){
        startTotalTimer();
    }


    private String getStringTime(int cnt){
        if(showSecond) {
            // With showSecond set, 3725 gives hour 1, min 2, second 5 and shows 01:02:05. Under an
            // hour the hour part is dropped, so 125 shows 02:05.
            int hour = cnt / 3600;
            int min = (cnt % 3600) / 60;
            int second = (cnt % 60);
            if(hour==0){
                return String.format(Locale.CHINA,"%02d:%02d",min,second);
            }else {
                return String.format(Locale.CHINA,"%02d:%02d:%02d",hour,min,second);
            }
        }else {
            // Here minutes are not wrapped at 60: 3725 gives min 62 and shows 62:05.
            int min = cnt / 60;
            int second = (cnt % 60);
            return String.format(Locale.CHINA,"%02d:%02d",min,second);
        }
    }

    public void destoryTime(){
        // Cancelling the Timer ends its thread. The task field is kept, so a later start() returns
        // early and the view stays stopped.
        if (totalTimerTask != null) {
            totalTimerTask.cancel();
            totalTimer.cancel();
        }
        if(mHandler!=null){
            // A null token removes every queued message, so updates already posted are not shown
            // after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    public void setOnTimeCountDownListener(OnTimeCountDownListener onTimeCountDownListener) {
        this.onTimeCountDownListener = onTimeCountDownListener;
    }

    public void setOnRealPaperArrivedListener(OnRealPaperArrivedListener onRealPaperArrivedListener) {
        this.onRealPaperArrivedListener = onRealPaperArrivedListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ties the end of ticking and of queued updates to the view leaving the window.
        destoryTime();
    }


    public interface OnTimeCountDownListener{
        void timeOver();
    }

    public interface OnRealPaperArrivedListener{
        void realPaperOver();
    }

}
