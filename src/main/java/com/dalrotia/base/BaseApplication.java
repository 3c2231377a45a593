/*
 * Keeps a static reference to itself for code that has no Context, and counts started activities
 * so listeners learn when the whole app has left the foreground. The ObjectBox store is built once
 * here and handed out through getBoxStore.
 */
package com.dalrotia.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.beans.MyObjectBox;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.questions.BuildConfig;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import io.objectbox.BoxStore;

/**
 * The app's start-up: global context for the utils, the ObjectBox store, the network download
 * client, the learning package's own store, and the enter-background listeners.
 */
public class BaseApplication extends Application {

    private static BaseApplication mApplication;
    private BoxStore boxStore;
    /**
     * Number of activities between onStart and onStop; it drops to 0 when the last visible
     * activity stops, which means the app went to the background.
     */
    private int startedActivityCount;
    private final ArrayList<AppEnterBackgroundListener> appEnterBackgroundListeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code reached from the lines below can already use
        // getApplication.
        mApplication = this;
        // Sputils and UIUtils first: HttpConstants, LoginUtils and the rest read them from here on.
        Sputils.init(this);
        UIUtils.init(this);
        LogUtils.setLogEnabled(BuildConfig.DEBUG);
        // getBoxStore returns null until this line has run.
        boxStore = MyObjectBox.builder().androidContext(this).build();
        OkGo.getInstance().init(this);
        // The learning package follows the app's build: a debug build reads the same server switch.
        NwnConfig.setIsDebug(BuildConfig.DEBUG);
        NwnConfig.init(this);
        startedActivityCountManage();
    }

    public static Application getApplication() {
        return mApplication;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    private void startedActivityCountManage() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counting start and stop, rather than resume and pause, keeps the count above
                // zero when moving between activities, because the new one starts before the old
                // one stops.
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    // A copy, so a listener may unregister itself while being told.
                    for (AppEnterBackgroundListener listener : new ArrayList<>(appEnterBackgroundListeners)) {
                        listener.enterBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void registerEnterBackgroundListener(AppEnterBackgroundListener listener) {
        // Adding the same listener twice makes it be told twice, and remove drops only one copy.
        appEnterBackgroundListeners.add(listener);
    }

    public void unRegisterEnterBackgroundListener(AppEnterBackgroundListener listener) {
        appEnterBackgroundListeners.remove(listener);
    }

    /**
     * 应用进入后台
     */
    public interface AppEnterBackgroundListener {
        /**
         * Called each time the count of started activities reaches zero.
         */
        void enterBackground();
    }
}
