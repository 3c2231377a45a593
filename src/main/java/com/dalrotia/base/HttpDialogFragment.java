/*
 * Dialog fragment that keeps weak references to the Retrofit calls it starts so they can be
 * cancelled one at a time or all together. callEnqueue records each call before passing it to
 * RequestUtils, and both cancel methods take calls back out of the same queue.
 */
package com.dalrotia.base;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.dalrotia.architecture.retrofit.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit2.Call;
import retrofit2.Callback;

public class HttpDialogFragment extends DialogFragment {
    /**
     * Weak references let a finished call be garbage collected, after which cancelling it passes
     * null to RequestUtils.
     */
    Queue<WeakReference<Call>> retrofitCallQueue = new ConcurrentLinkedQueue<>();

    public <T> Call<T> callEnqueue(@NonNull Call<T> call, Callback<T> callback) {
        if (call != null) {
            //http 请求添加到队列
            retrofitCallQueue.offer(new WeakReference(call));
            return RequestUtils.callEnqueue(call, callback);
        }
        // With a null call nothing is queued and null is returned.
        return call;
    }

    public void cancelAllCall() {
        // Drains the whole queue, so after this returns no call is tracked any more.
        while (retrofitCallQueue.peek() != null) {
            WeakReference<Call> callWeakReference = retrofitCallQueue.poll();
            if (callWeakReference != null) {
                RequestUtils.cancelCall(callWeakReference.get());
            }
        }
    }

    public <T> void cancelCall(@NonNull Call<T> call) {
        Iterator<WeakReference<Call>> iterator = retrofitCallQueue.iterator();
        while (iterator.hasNext()) {
            WeakReference<Call> queue = iterator.next();
            // Matches by identity and removes only the first matching reference.
            if (queue != null && call == queue.get()) {
                retrofitCallQueue.remove(queue);
                break;
            }
        }

        // Cancels the call even when it was not found in the queue.
        RequestUtils.cancelCall(call);
    }

}
