/*
 * Tracks whether any of the app's activities is visible by counting started and stopped
 * activities, and keeps the most recently resumed activity behind a weak reference. One shared
 * instance comes from getInstance, and init registers that static instance with the Application,
 * so getInstance should run first. onActivityStarted and onActivityStopped move foregroundCount
 * and call the single registered listener when the count crosses zero. bufferCount absorbs the
 * stop and restart pair caused by a configuration change, so a rotation is not reported as leaving
 * and re-entering the foreground.
 */
package com.quanoto.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/*************************************************
 * @desc 监听Activity生命周期和前台后台状态相关
 * *******************************************
 */
public class AppLifeCycleCallbackImp implements Application.ActivityLifecycleCallbacks {

    //一个弱引用的Activity,和栈中的Activity不一样
    public WeakReference<Activity> mCurrentActivityWeakRef;
    private static volatile AppLifeCycleCallbackImp mInstance;
    public void init(Application application) {
        // Registers the static mInstance, not the receiver, so whichever instance init is called
        // on, the shared one is what receives the callbacks.
        application.registerActivityLifecycleCallbacks(mInstance);//注册Activity生命周期回调
    }

    /** 是否在前台 */
    private boolean isForeground;
    /** 印记当前在前台的 Activity 的数量 */
    private int foregroundCount = 0;
    /** 配置变化导致的 Activity 重启 */
    private int bufferCount = 0;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static AppLifeCycleCallbackImp getInstance() {
        if (mInstance == null) {//检查实例，如果不存在，进入同步区块
            synchronized (AppLifeCycleCallbackImp.class) {
                if (mInstance == null) {//同步区块内再次检查，避免创建两次实例
                    mInstance = new AppLifeCycleCallbackImp();
                }
            }
        }
        return mInstance;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override public void onActivityStarted(Activity activity) {
        // A count of zero or less means no activity was visible, so this start is the return from
        // the background. During a rotation the count stays above zero, so no foreground event
        // fires.
        if (foregroundCount <= 0) {//计数为0时从后台回到前台
            isForeground = true;
            if (mOnLifeCycleListener!=null){
                mOnLifeCycleListener.onForeground();
            }
        }
        // 配置变化导致的 Activity 被重启之 stop 前的 start
        if (bufferCount < 0) {
            // Pays back the earlier configuration-change stop instead of counting a new activity.
            // Example: one visible activity rotates, the stop makes bufferCount -1 while
            // foregroundCount stays 1, then the recreated activity's start brings bufferCount back
            // to 0 and foregroundCount stays 1.
            ++bufferCount;
        } else {
            ++foregroundCount;
        }
    }
    @Override public void onActivityResumed(Activity activity) {
        // Only the last resumed activity is kept. The weak reference does not keep a destroyed
        // activity in memory.
        mCurrentActivityWeakRef = new WeakReference<>(activity);
    }
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {
        // isChangingConfigurations 在屏幕旋转的时候返回 true，平时返回 false
        if (!activity.isChangingConfigurations()) {// 非配置变化导致的 stop，计数减一
            // Only stops that are not configuration changes lower the count. Going from 1 to 0
            // reports the app as in the background.
            --foregroundCount;
            if (foregroundCount <= 0) {
                isForeground = false;
                if (mOnLifeCycleListener!=null){
                    mOnLifeCycleListener.onBackground();//不可见背景
                }
            }
        } else {
            // 配置变化导致的 Activity 被重启之 stop 前的 stop
            --bufferCount;
        }
    }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}

    /**
     * 是否在前台
     */
    public boolean isForeground() {
        return isForeground;
    }
    /**
     * 是否在后台
     */
    public boolean isBackground() {
        return !isForeground;//不在前台就是后台
    }
    /********************************************************
     * 前台后台的监听,在application中初始化监听,如果前台后台自己需求加监听可以使用
     ********************************************************/
    public void addOnLifeCycleListener(OnLifeCycleListener onLifeCycleListener) {
        // Replaces any earlier listener, because only one is held. Passing null turns the
        // notifications off, since both call sites check for null.
        mOnLifeCycleListener=onLifeCycleListener;
    }
    //自己定义内部接口 定义了切换前后台的方法,继承或通过匿名实例实现就可以使用
    public interface OnLifeCycleListener{
        void onForeground();
        void onBackground();
    }
    private OnLifeCycleListener mOnLifeCycleListener;

    /**
     * 当前Activity
     */
    public Activity getCurActivity(){
        // Returns null when nothing has been resumed yet, when the activity has been garbage
        // collected, or when it is finishing. Callers must handle null.
        if (mCurrentActivityWeakRef!=null&&mCurrentActivityWeakRef.get()!=null&&!mCurrentActivityWeakRef.get().isFinishing()){
            return mCurrentActivityWeakRef.get();
        }
        return null;
    }
}
