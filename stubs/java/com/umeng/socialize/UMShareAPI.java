// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize): no third-party app is installed here, and every sign-in answers as cancelled, unless a test sets a profile for the platforms to answer with.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    /** The profile a completed sign-in answers with; null means no platform app is installed. */
    private static volatile Map<String, String> profile;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: with a profile (uid, name, ...) every platform counts as installed and its sign-in completes with it; null restores "not installed, cancelled". */
    public static void setProfileForTest(Map<String, String> signedIn) {
        profile = signedIn;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Ignores the activity and platform, unlike Umeng's, which checks whether that platform's
        // app is on the device.
        return profile != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> answer = profile;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (answer == null) {
                listener.onCancel(platform, action);
            } else {
                listener.onComplete(platform, action, answer);
            }
        });
    }

    /**
     * Empty here; Umeng's passes the platform app's result on to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
