/*
 * Binds ChildLiveClassFragment's two view fields and clears them: the constructor finds
 * rv_child_live_class and error_view in the inflated root, and unbind sets both back to null.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class ChildLiveClassFragment_ViewBinding implements Unbinder {
    private ChildLiveClassFragment target;

    @UiThread
    public ChildLiveClassFragment_ViewBinding(ChildLiveClassFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // field name goes into the message.
        target.rvChildLiveClass = Utils.findRequiredViewAsType(source, R.id.rv_child_live_class, "field 'rvChildLiveClass'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildLiveClassFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChildLiveClass = null;
        target.errorView = null;
    }
}
