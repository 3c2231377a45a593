/*
 * Keeps one process-wide stack of registered activities and finishes them on request.
 */
package com.quanoto.base.util;

import android.app.Activity;

import java.util.Stack;

/**
 * activity栈管理
 */
public class AppManager {
    /**
     * Created eagerly; getAppManager() always returns this same instance.
     */
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Null is ignored. An activity that is already finishing is only removed from the stack and is
     * not finished again.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
