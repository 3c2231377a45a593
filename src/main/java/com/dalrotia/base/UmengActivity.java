/*
 * Adds one statistics helper to HttpCompatActivity: umengEvent reports eventId through
 * MobclickAgent with this activity as the context.
 */
package com.dalrotia.base;

import com.dalrotia.architecture.bases.HttpCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity that reports statistics events.
 */
public class UmengActivity extends HttpCompatActivity {

    /**
     * 统计事件 , 事件id为传入的文字
     */
    public void umengEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }
}
