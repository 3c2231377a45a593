/*
 * Keeps a static, process-wide stack of open activities that callers add to and finish through.
 * Finishing by instance or class removes the entries and calls finish, finishing all copies the
 * stack first and then clears it, and the last element counts as the top.
 */
package com.dalrotia.architecture.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.Stack;

/**
 * 已打开的Activity栈 : 基类在onCreate时加入 , onDestroy时移出
 */
public class ActivityTools {

    /**
     * Order matters: activityIsTop treats the last added activity as the top.
     */
    public static Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    /**
     * 移出栈并结束它(还没结束时)
     */
    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removed even when it is already finishing, so the stack drops it either way.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束栈里该类的所有实例
     */
    public static void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        // Matches are gathered first because finishActivity removes from activityStack, which
        // would break the running iterator.
        Stack<Activity> toFinish = new Stack<>();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    public static void finishAllActivity() {
        Stack<Activity> all = new Stack<>();
        // Works on a copy, so finishing cannot change the collection being walked.
        all.addAll(activityStack);
        for (Activity activity : all) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at the end, after every copy is finished, whatever its state.
        activityStack.clear();
    }

    /**
     * 栈顶是否是该Activity
     */
    public static boolean activityIsTop(Activity activity) {
        if (activity == null || activityStack.isEmpty()) {
            return false;
        }
        return activityStack.lastElement() == activity;
    }

    /**
     * 结束所有Activity后打开cls
     */
    public static void skipActivityAndFinishAll(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK is needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        finishAllActivity();
    }
}
