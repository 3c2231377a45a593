/*
 * Activity base that tracks the Retrofit calls it enqueues so they can be cancelled later.
 * callEnqueue records a weak reference to each call before delegating to RequestUtils.
 * cancelAllCall drains the queue and cancels each referent, while cancelCall drops one matching
 * entry and cancels that call.
 */
package com.dalrotia.architecture.bases;

import android.support.annotation.NonNull;

import com.dalrotia.architecture.retrofit.RequestUtils;
import com.dalrotia.architecture.retrofit.RetrofitCallQueue;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import retrofit2.Call;

public class HttpCompatActivity extends SupportActivity implements RetrofitCallQueue {

    Queue<WeakReference<Call>> retrofitCallQueue = new ConcurrentLinkedQueue<>();

    @Override
    public <T> Call<T> callEnqueue(@NonNull Call<T> call, retrofit2.Callback<T> callback) {
        retrofitCallQueue.offer(new WeakReference<Call>(call));
        return RequestUtils.callEnqueue(call, callback);
    }


    @Override
    public void cancelAllCall() {
        while (retrofitCallQueue.peek() != null) {
            WeakReference<Call> call = retrofitCallQueue.poll();
            if (call != null) {
                // A collected Call leaves get() null, and that null is still passed to
                // RequestUtils.cancelCall.
                RequestUtils.cancelCall(call.get());
            }
        }
    }

    @Override
    public <T> void cancelCall(@NonNull Call<T> call) {
        // Matches by identity and removes only the first such entry; the call is cancelled even if
        // no entry matched.
        for (WeakReference<Call> rCall : retrofitCallQueue) {
            if (rCall != null && call == rCall.get()) {
                retrofitCallQueue.remove(rCall);
                break;
            }
        }
        RequestUtils.cancelCall(call);
    }
}
