/*
 * Connects BaseErrorRecordFragment's recyclerview field to the view with id recyclerView in the
 * inflated layout, and clears that field again on unbind.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class BaseErrorRecordFragment_ViewBinding implements Unbinder {
    private BaseErrorRecordFragment target;

    @UiThread
    public BaseErrorRecordFragment_ViewBinding(BaseErrorRecordFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with that id or if the view is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseErrorRecordFragment target = this.target;
        // unbind may be called only once; a second call throws, because the target was set to null
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
