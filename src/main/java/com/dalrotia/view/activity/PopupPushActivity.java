/*
 * Handles a tapped system notification: its extra key-value map becomes a JSON string, is parsed
 * into a MainPushEvent and is posted as a sticky EventBus event. When ActivityTools' activity
 * stack is null or empty, WelcomeActivity is started. In every case this screen then finishes.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.events.MainPushEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PopupPushActivity extends AndroidPopupActivity {

    private final String TAG = PopupPushActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        Log.d(TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + extraMap);
        JSONObject jsonObject = new JSONObject(extraMap);

        MainPushEvent bean = JsonTool.Gson2Bean(jsonObject.toString(), MainPushEvent.class);
        // Sticky posting keeps the event for subscribers that register after this call, until it
        // is removed.
        EventBus.getDefault().postSticky(bean);

        // An existing stack means no new launch here, so subscribers already running handle the
        // event.
        if (ActivityTools.activityStack == null || ActivityTools.activityStack.size() == 0) {
            startActivity(new Intent(PopupPushActivity.this, WelcomeActivity.class));
        }

        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        Log.d(TAG, "onPointerCaptureChanged: " + hasCapture);
    }
}
