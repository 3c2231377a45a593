/*
 * Routes each request through callEnqueue, which records a weak reference in a concurrent queue
 * and then starts the call. cancelAllCall drains the queue and cancels every call still reachable.
 * cancelCall drops one matching entry and cancels that call.
 */
package com.dalrotia.architecture.bases;

import android.support.annotation.NonNull;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.retrofit.RetrofitCallQueue;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit2.Call;

/**
 * Fragment counterpart of HttpCompatActivity: tracks each Retrofit call it enqueues, so that all
 * of them or a single one can be cancelled later.
 */
public class HttpCompatFragment extends SupportFragment implements RetrofitCallQueue {

    /**
     * Weak references let finished calls be collected; a cleared reference yields null, which
     * RequestUtils.cancelCall ignores.
     */
    Queue<WeakReference<Call>> retrofitCallQueue = new ConcurrentLinkedQueue<>();

    @Override
    public <T> Call<T> callEnqueue(@NonNull Call<T> call, retrofit2.Callback<T> callback) {
        retrofitCallQueue.offer(new WeakReference<Call>(call));
        return RequestUtils.callEnqueue(call, callback);
    }

    @Override
    public void cancelAllCall() {
        // Polling empties the queue, so a second cancelAllCall does nothing until new calls are
        // enqueued.
        while (retrofitCallQueue.peek() != null) {
            WeakReference<Call> call = retrofitCallQueue.poll();
            if (call != null) {
                RequestUtils.cancelCall(call.get());
            }
        }
    }

    @Override
    public <T> void cancelCall(@NonNull Call<T> call) {
        // Matches by identity and removes only the first matching entry; the call is cancelled
        // even if it was never queued here.
        for (WeakReference<Call> rCall : retrofitCallQueue) {
            if (rCall != null && call == rCall.get()) {
                retrofitCallQueue.remove(rCall);
                break;
            }
        }
        RequestUtils.cancelCall(call);
    }
}
