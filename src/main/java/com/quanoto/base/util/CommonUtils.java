/*
 * Static helpers for toasts, connectivity checks, screen metrics and unit conversion, app
 * foreground state, the clipboard, activity navigation and status-bar text color. Every method
 * works from the Context or Activity it is given. The only shared state is the last accepted click
 * time used by isFastDoubleClick.
 */
package com.quanoto.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.quanoto.base.R;

import java.util.List;

/******************************************
 * @class 通用工具：吐司、网络、屏幕、跳转、剪贴板
 ******************************************/
public class CommonUtils {
    /**
     * Time of the last click accepted by isFastDoubleClick. There is one value for the whole
     * process, so all callers share a single 500 ms window.
     */
    private static long lastClickTime;

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        // The toast is built on the application context rather than on the passed context.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The string is resolved here; a null context returns before getString can be reached.
        showToast(context, context.getString(resId));
    }

    /** 是否有网络连接 */
    public static boolean isNetConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, reads as offline.
        return info != null && info.isConnected();
    }

    /** 当前是否为移动网络 */
    public static boolean isNetMobile(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only for a connected active network of mobile type; Wi-Fi or no network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** 500毫秒内的重复点击 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // Only a positive gap under 500 ms counts as a repeat, so a zero or negative gap (clock
        // set back) is accepted. A rejected click does not move lastClickTime. With clicks at
        // 1000, 1300 and 1600 ms, the second is rejected (gap 300) and the third is accepted (gap
        // 600 from 1000).
        if (0 < delta && delta < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, which includes the user's font scale, with the same rounding as
        // dp2px.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** 应用是否在后台 */
    public static boolean isBackgroundRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // Finds this app's process by package name; it counts as background when its importance is
        // anything but foreground. Returns false if the process is not found or if the service or
        // process list is missing.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** 复制到剪贴板 */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Stored as plain text under the label "text"; nothing happens if the clipboard
            // service is unavailable.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** 页面跳转 */
    public static void startAct(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // Must follow startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (finish) {
            // When requested, finishing after the start keeps the caller off the back stack.
            activity.finish();
        }
    }

    /** 状态栏深色文字 */
    public static void setStatusDark(Activity activity, boolean dark) {
        // The light status bar flag exists from Android M; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags so only the light-status-bar bit is toggled and the other UI
            // flags are kept.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
