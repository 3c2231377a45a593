// Stand-in for Alibaba feedback's FeedbackAPI (com.alibaba.sdk.android.feedback.impl): no feedback service here; it keeps the nick and extra info, opens nothing and has no unread replies.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

public class FeedbackAPI {
    private static String userNick;
    private static JSONObject appExtInfo;

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    /**
     * Alibaba's FeedbackAPI opens its feedback screen at this call.
     */
    public static void openFeedbackActivity() {
        Log.d("FeedbackAPI", "feedback for " + userNick + ": " + appExtInfo);
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    public static void cleanFeedbackFragment() {
    }
}
