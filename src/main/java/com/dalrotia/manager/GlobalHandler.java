/*
 * Shares one Handler for delayed tasks across the app, built on first access through a holder
 * class. postAfter works as a debounce: each call drops whatever the handler still had queued
 * before it schedules the new runnable.
 */
package com.dalrotia.manager;

import android.os.Handler;

public class GlobalHandler extends Handler {

    private GlobalHandler() {

    }

    public static GlobalHandler getInstance() {
        // The no-arg Handler constructor binds to the Looper of the thread that first triggers
        // this holder, so first use must be on a thread with a Looper.
        return GlobalHandlerHolder.globalHandler;
    }

    public static class GlobalHandlerHolder {
        public static final GlobalHandler globalHandler = new GlobalHandler();
    }

    /**
     * 延时操作
     *
     * @param runnable    runnable
     * @param delayMills delayMills
     */
    public void postAfter(Runnable runnable, long delayMills) {
        // A null token clears every pending callback and message on this shared handler, including
        // ones posted by other callers.
        removeCallbacksAndMessages(null);
        postDelayed(runnable, delayMills);
    }

}
