// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): events are only logged, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        // Only writes to Logcat, unlike Umeng's MobclickAgent, which records the event for its
        // analytics service.
        Log.d("MobclickAgent", "event " + eventId);
    }
}
