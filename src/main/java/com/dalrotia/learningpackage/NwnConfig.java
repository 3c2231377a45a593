/*
 * Holds process-wide static state for the library: the Application, the logged-in user and a count
 * of started activities. init must run first, because it stores the Application that the ObjectBox
 * and OkGo setup read, and it registers the lifecycle callbacks that keep the count. The user is
 * saved through Sputils and reloaded from there on first access, and each getter falls back to a
 * default when no user exists. When the started count drops to zero, every registered background
 * listener is notified.
 */
package com.dalrotia.learningpackage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.beans.MyObjectBox;
import com.dalrotia.learningpackage.beans.NwnUserInfo;
import com.dalrotia.learningpackage.utils.NwnBoxStoreManager;
import com.lzy.okgo.OkGo;

import io.objectbox.BoxStore;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主要配置类
 */

public class NwnConfig {

    private static Application mApplication;
    private static boolean isDebug = false;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so zero means no
     * activity is currently started.
     */
    private static int startedActivityCount;
    /**
     * Kept in registration order; a listener added twice is called twice and must be unregistered
     * twice, since ArrayList.remove drops one occurrence.
     */
    private static ArrayList<AppEnterBackgroundListener> appEnterBackgroundListeners = new ArrayList<>();

    private static final String NWN_USER_INFO = "nwn_user_info";
    private static NwnUserInfo nwnUserInfo;

    /**
     * A null argument is ignored, so this method cannot clear the user; a non-null user is both
     * cached and persisted under NWN_USER_INFO.
     */
    public static void setNwnUserInfo(NwnUserInfo nwnUserInfo){
        if(nwnUserInfo == null)
            return;
        NwnConfig.nwnUserInfo = nwnUserInfo;
        Sputils.putData(NWN_USER_INFO,nwnUserInfo);
    }

    /**
     * Returns the cached user, or on first use reads it back from Sputils; a stored value of any
     * other type leaves the result null.
     */
    private static NwnUserInfo getLoginUser(){
        if(nwnUserInfo == null){
            Serializable inf = Sputils.getSerializableData(NWN_USER_INFO);
            if(inf != null && inf instanceof NwnUserInfo){
                nwnUserInfo = (NwnUserInfo)inf;
            }
        }
        return nwnUserInfo;
    }

    public static String getLoginPhone() {
        NwnUserInfo userInfo = getLoginUser();
        if(userInfo != null){
            return userInfo.getPhone();
        }
        return "";
    }

    public static int getChanel(){
        NwnUserInfo userInfo = getLoginUser();
        if(userInfo != null){
            return userInfo.getChannel();
        }
        // Without a user the channel defaults to 1, while the string getters return an empty
        // string.
        return 1;
    }

    public static String getLoginUserId() {
        NwnUserInfo userInfo = getLoginUser();
        if(userInfo != null){
            return userInfo.getUser_id();
        }
        return "";
    }

    public static String getUsereExamId() {
        NwnUserInfo userInfo = getLoginUser();
        if(userInfo != null){
            return userInfo.getExam_id();
        }
        return "";
    }

    public static String getToken(){
        NwnUserInfo userInfo = getLoginUser();
        if(userInfo != null){
            return userInfo.getAccessToken();
        }
        return "";
    }

    public static boolean isIsDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        NwnConfig.isDebug = isDebug;
    }

    /**
     * mApplication must be assigned before initObjectBox and okgoDownload, which both read it.
     */
    public static void init(Application application) {
        mApplication = application;
        startedActivityCountManage(application);
        initObjectBox();
        okgoDownload();

    }

    private static void okgoDownload() {
        OkGo.getInstance().init(mApplication);
    }

    private static void initObjectBox() {
        // The store named "nwn" is handed to NwnBoxStoreManager, which clearCache later relies on.
        BoxStore boxStore = MyObjectBox.builder().androidContext(mApplication)
                .name("nwn").build();
        NwnBoxStoreManager.getInstance().setBoxStore(boxStore);
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static void clearCache() {
        NwnBoxStoreManager.getInstance().clearCache();
    }

    private static void startedActivityCountManage(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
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
                // When activity A opens B, B starts before A stops, so the count goes 1, 2, 1 and
                // listeners fire only when the last started activity stops.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    // Listeners should not register or unregister inside enterBackground, because
                    // that would change this list while it is being iterated.
                    for (AppEnterBackgroundListener listener : appEnterBackgroundListeners) {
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
    public static void registerEnterBackgroundListener(AppEnterBackgroundListener listener) {
        appEnterBackgroundListeners.add(listener);
    }

    public static void unRegisterEnterBackgroundListener(AppEnterBackgroundListener listener) {
        appEnterBackgroundListeners.remove(listener);
    }

    public interface AppEnterBackgroundListener {
        void enterBackground();
    }
}
