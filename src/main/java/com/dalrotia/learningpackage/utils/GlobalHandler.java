/*
 * Provides one shared Handler, created on first getInstance call, whose postAfter keeps only the
 * most recently posted delayed task pending.
 */
package com.dalrotia.learningpackage.utils;

import android.os.Handler;

public class GlobalHandler extends Handler {

    private GlobalHandler() {
    }

    public static GlobalHandler getInstance() {
        return GlobalHandlerHolder.globalHandler;
    }

    public void postAfter(Runnable runnable, long delayMills) {
        // Passing null drops every pending callback and message on this handler, not only earlier
        // postAfter tasks, so only the newest runnable will run.
        removeCallbacksAndMessages(null);
        postDelayed(runnable, delayMills);
    }

    public static class GlobalHandlerHolder {
        private static final GlobalHandler globalHandler = new GlobalHandler();
    }
}
