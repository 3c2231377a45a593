/*
 * Turns tilt angles from the device's orientation sensor into portrait, landscape or reverse
 * landscape and applies the result while the system auto-rotate setting is on. Each callback
 * passes an Activity check, the auto-rotate check, a one-second throttle and a repeat check before
 * the new orientation is handed to the listener or set on the Activity. Callers start it with the
 * inherited enable() and stop it with release().
 */
package com.pelvavex.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * 根据重力感应的角度变化，在系统开启自动旋转时切换屏幕方向。
 */
public class OrientationHelper extends OrientationEventListener {

    /**
     * Held weakly so the helper does not keep a destroyed Activity alive; only an Activity context
     * makes callbacks act.
     */
    private WeakReference<Context> weakContext;

    /**
     * 初始化屏幕角度监听器
     */
    public OrientationHelper(Context context) {
        super(context);
        weakContext = new WeakReference<>(context);
    }

    /**
     * 解除屏幕角度监听器
     */
    public void release() {
        // Listening stops before the context reference is dropped.
        disable();
        if (weakContext != null) {
            weakContext.clear();
            weakContext = null;
        }
    }

    private OrientationChangeListener listener;

    /**
     * 处理通过Orientation的方式的屏幕切换
     */
    public interface OrientationChangeListener {
        void onRotationChanged(int rotation);
    }

    /**
     * 设置方向变化监听；未设置时直接修改Activity的屏幕方向。
     */
    public void setListener(OrientationChangeListener orientationChangeListener) {
        listener = orientationChangeListener;
    }

    // 缓存当前手机sensor的屏幕方向
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * 缓存最后一次重力感应改变的时间
     */
    private long lastChangeTime = 0;
    /**
     * Throttle window in milliseconds: a callback arriving 1000 ms or less after the last accepted
     * one is ignored.
     */
    private static final long lastTimeInterval = 1000;

    @Override
    public void onOrientationChanged(int orientation) {
        // android系统的OrientationEventListener onOrientationChanged方法回调出现频率非常高，此处用于记录changed执行时间以缓解执行频率
        final Context context = weakContext.get();
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        // check autoRotation in SystemSettings
        if (!isAutoRotateEnabled(context)) {
            return;
        }

        // 时间间隔过滤. 如果此次与上次在1s内，放弃屏幕切换
        long now = System.currentTimeMillis();
        if (now - lastChangeTime <= lastTimeInterval) {
            return;
        }

        // The time is stamped before the angle is classified, so a dead-zone angle or an unchanged
        // orientation still starts a new one-second window.
        lastChangeTime = now;
        // For example, 95 degrees gives reverse landscape, 270 gives landscape, and 45 falls
        // outside every band and is dropped.
        int rotationStatus = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        // 根据 orientation 角度判断
        if (orientation > 340 || orientation < 20) {
            rotationStatus = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation > 70 && orientation < 110) {
            rotationStatus = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation > 250 && orientation < 290) {
            rotationStatus = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }

        // 方向未变化则不切换
        if (rotationStatus == lastOrientation) {
            return;
        }
        lastOrientation = rotationStatus;

        // 屏幕角度触发切换方向
        boolean canChange = (rotationStatus != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (canChange) {
            // A set listener replaces the Activity update; the Activity is then left untouched.
            if (listener != null) {
                listener.onRotationChanged(rotationStatus);
            } else {
                ((Activity) context).setRequestedOrientation(rotationStatus);
            }
        }
    }

    /**
     * 判断屏幕旋转是否开启设置了自动旋转
     */
    public static boolean isAutoRotateEnabled(Context context) {
        int rotate = 0;
        try {
            // If the setting is missing, rotate stays 0 and auto-rotate counts as off.
            rotate = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return rotate == 1;
    }
}
