/*
 * Binds ProtocolActivity's title bar on top of the base web-view binding and clears it on unbind.
 * The superclass binds first, then commonTitleBar is looked up under the same root. unbind nulls
 * this class's field before calling the superclass, and a repeated call throws.
 */
package com.dalrotia.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseWebviewActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

/**
 * <p>
 * 用户须知
 */
public class ProtocolActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
    private ProtocolActivity target;

    @UiThread
    public ProtocolActivity_ViewBinding(ProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
        // The base binding runs before this class stores target.
        super(target, source);

        this.target = target;

        // Throws if common_title is missing under source or is not a CommonTitleBar.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        ProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.commonTitleBar = null;

        super.unbind();
    }
}
