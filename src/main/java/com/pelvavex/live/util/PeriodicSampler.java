/*
 * Samples the receive speed from a TrafficSpeedMonitor on a Timer thread and posts each result to
 * the given Handler. start schedules one task that first runs after delayMillis and then every
 * iTimeout. stop cancels it. The setters only take effect if called before start.
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 以传入的iTimeout为周期，反复的延时执行采样线程
 */
public class PeriodicSampler {
    private Handler handler;
    private TrafficSpeedMonitor monitor;
    private Context context;

    // 1秒后显示第一次流量
    private long delayMillis = 1000;
    // 2秒后循环显示下次流量
    private long iTimeout = 1000 * 2;
    private SamplingTask task;

    public PeriodicSampler(Context context, TrafficSpeedMonitor monitor, Handler handler) {
        this.context = context;
        this.monitor = monitor;
        this.handler = handler;
        // Sentinel value. With it in place, run falls back to the fixed message code.
        this.what = -101011010;
    }

    /**
     * Sets the delay before the first sample, not the repeat period.
     */
    public PeriodicSampler setInterval(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public PeriodicSampler setPeriod(long iTimeout) {
        this.iTimeout = iTimeout;
        return this;
    }

    private int what;

    public void start() {
        // 启动定时执行器确保定时执行
        Timer timer = new Timer();
        task = new SamplingTask(context, monitor, handler, what);
        timer.schedule(task, delayMillis, iTimeout);
    }

    public void stop() {
        if (task != null) {
            // Cancelling stops future runs of this task, while a run already in progress still
            // finishes.
            task.cancel();
        }
    }

    private static class SamplingTask extends TimerTask {
        private Context context;
        private Handler handler;
        private TrafficSpeedMonitor monitor;
        private int what;

        /**
         * 定时要采样的线程的构造函数
         *
         * @param context 上下文：如Context
         * @param handler 接收采样结果的Handler
         */
        public SamplingTask(Context context, TrafficSpeedMonitor monitor, Handler handler, int what) {
            this.context = context;
            this.handler = handler;
            this.monitor = monitor;
            this.what = what;
        }

        @Override
        public void run() { // 重写run方法
            if (monitor != null && handler != null) {
                Message msg = handler.obtainMessage();
                // what is set only from the constructor's sentinel, so the posted message's what
                // is always 101010.
                if (what != -101011010) {
                    msg.what = what;
                } else {
                    msg.what = 101010;
                }
                // obj is the speed string for this app's uid, measured since the previous sample.
                msg.obj = monitor.getSpeed(context.getApplicationInfo().uid);
                handler.sendMessage(msg);
            }
        }
    }
}
