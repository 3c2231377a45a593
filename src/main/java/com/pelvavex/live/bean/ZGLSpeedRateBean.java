/*
 * One playback speed choice: the numeric rate and the text shown for it, both set at construction.
 */
package com.pelvavex.live.bean;

/**
 * 回放倍速
 */
public class ZGLSpeedRateBean {
    public float speedRateNo;
    public String speedRateDesc;

    public ZGLSpeedRateBean(float speedRateNo, String speedRateDesc) {
        this.speedRateNo = speedRateNo;
        this.speedRateDesc = speedRateDesc;
    }
}
