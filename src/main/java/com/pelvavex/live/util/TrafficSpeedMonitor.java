/*
 * Computes a receive speed in KB/s from the change between two successive traffic readings. It
 * keeps the last reading and its time, so each call measures the span since the previous call, and
 * callers should sample on a steady period.
 */
package com.pelvavex.live.util;

import android.net.TrafficStats;

/**
 * 基于TrafficStats接收的流量来统计网络速度。
 */
public class TrafficSpeedMonitor {
    private static final String TAG = TrafficSpeedMonitor.class.getSimpleName();

    /** 最后一次采样时间 */
    private long lastSampleTime = 0;
    /** 最后一次下载字节数 */
    private long lastRxBytes = 0;

    /**
     * 获取网络速度
     * @return 网速，单位 KB/s
     */
    public String getSpeed(int uid) {
        long nowSampleRxBytes = getTrafficKb(uid);
        long nowSampleTime = System.currentTimeMillis();
        // KB/s
        long netSpeed = (nowSampleRxBytes - lastRxBytes) * 1000 / (nowSampleTime - lastSampleTime);
        lastSampleTime = nowSampleTime;
        lastRxBytes = nowSampleRxBytes;
        return String.valueOf(netSpeed);
    }

    /**
     * 获取接收的总流量。
     * @param uid   app的uid
     * @return 接收的总流量（KB），该uid不支持统计时返回0
     */
    public long getTrafficKb(int uid) {
        // The uid only decides support: an unsupported uid returns 0, otherwise the device-wide
        // received total is returned in KB.
        long total = TrafficStats.getUidRxBytes(uid);
        if (total == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return TrafficStats.getTotalRxBytes() / 1024;
    }
}
