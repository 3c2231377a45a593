/*
 * Binds the activity's title bar view from a view tree into its commonTitleBar field and clears
 * that field on unbind, through ButterKnife's Unbinder contract.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class AllOldExamActivity_ViewBinding implements Unbinder {
    private AllOldExamActivity target;

    @UiThread
    public AllOldExamActivity_ViewBinding(AllOldExamActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllOldExamActivity_ViewBinding(AllOldExamActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllOldExamActivity target = this.target;
        // The target is nulled below, so a second unbind call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
    }
}
