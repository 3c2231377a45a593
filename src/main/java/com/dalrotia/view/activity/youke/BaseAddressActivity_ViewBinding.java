/*
 * Links BaseAddressActivity's four view fields to the views with matching ids under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so the layout must already be set. Each lookup needs the view to exist with
 * the expected type. The stored target also acts as the bound flag, so unbind works only once.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class BaseAddressActivity_ViewBinding implements Unbinder {
    private BaseAddressActivity target;

    @UiThread
    public BaseAddressActivity_ViewBinding(BaseAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseAddressActivity_ViewBinding(BaseAddressActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitleBar.class);
        target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
        target.addAddress = Utils.findRequiredViewAsType(source, R.id.shape_add_address, "field 'addAddress'", ShapeTextView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAddressActivity target = this.target;
        // A second unbind finds target already null and throws, rather than silently clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so the binding holds no reference to the
        // activity afterwards.
        this.target = null;

        target.commonTitle = null;
        target.rvAddressList = null;
        target.addAddress = null;
        target.errorView = null;
    }
}
