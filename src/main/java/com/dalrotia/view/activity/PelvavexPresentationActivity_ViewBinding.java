/*
 * Binds PelvavexPresentationActivity's title bar and empty-state container by view ID after the
 * base WebView bindings, and clears them again in unbind.
 */
package com.dalrotia.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseWebviewActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class PelvavexPresentationActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
    private PelvavexPresentationActivity target;

    @UiThread
    public PelvavexPresentationActivity_ViewBinding(PelvavexPresentationActivity target) {
        // Uses the window's decor view as the root when searching for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PelvavexPresentationActivity_ViewBinding(PelvavexPresentationActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type, naming
        // the field in the message.
        target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        PelvavexPresentationActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flEmpty = null;
        target.commonTitleBar = null;

        // This class clears its own fields before the base class clears its bindings.
        super.unbind();
    }
}
