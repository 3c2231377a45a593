/*
 * Presenter base that keeps a Context and a weak reference to its view, so a presenter that
 * outlives its screen does not keep the view in memory.
 */
package com.quanoto.base.base;

import android.content.Context;

import java.lang.ref.WeakReference;

/******************************************
 * @class presenter基类，弱引用持有view
 ******************************************/
public class BasePresenter<V> {
    private Context mContext;
    private WeakReference<V> mViewRef;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    public void attachView(V view) {
        // Replaces any view attached earlier.
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        // Returns null before attachView, after detachView, or once the view has been collected;
        // check isViewActive before using it.
        return mViewRef == null ? null : mViewRef.get();
    }

    /** view已绑定且未被回收 */
    public boolean isViewActive() {
        return getView() != null;
    }

    public Context getContext() {
        return mContext;
    }
}
