/*
 * Connects BaseRefreshActivity.commonTitleBar to the view with id common_title and clears that
 * field again in unbind. The one-argument constructor searches the window's decor view. Unbinding
 * twice throws IllegalStateException, because the first call sets the target to null.
 */
package com.dalrotia.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class BaseRefreshActivity_ViewBinding  implements Unbinder {

    private BaseRefreshActivity target;

    @UiThread
    public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target, View source) {
        this.target = target;
        // Throws if the view is missing or has another type, and names the field in the message.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);

    }
    @CallSuper
    @Override
    public void unbind() {
        BaseRefreshActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commonTitleBar = null;
    }
}
