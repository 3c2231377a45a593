/*
 * Main-thread Handler that delivers messages to a listener it holds only weakly.
 */
package com.quanoto.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用Handler，避免持有页面
 */
public class WeakHandler {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class HandlerHolder extends Handler {
        private final WeakReference<OnReceiveMessageListener> listenerRef;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // Bound to the main looper, so messages are handled on the UI thread whichever thread
            // creates the holder.
            super(Looper.getMainLooper());
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener listener = listenerRef.get();
            // Once the listener has been collected, messages are dropped. Callers must keep their
            // own strong reference to the listener for as long as they want delivery.
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}
