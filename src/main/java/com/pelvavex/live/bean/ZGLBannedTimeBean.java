/*
 * Data holder with a single public int read by field name, banned_time.
 */
package com.pelvavex.live.bean;

/**
 * banned_time : 发言间隔（秒）
 */
public class ZGLBannedTimeBean {
    public int banned_time;
}
