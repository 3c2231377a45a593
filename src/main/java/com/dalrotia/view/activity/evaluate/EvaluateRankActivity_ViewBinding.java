/*
 * Binds the title bar view into `EvaluateRankActivity` and clears it again on unbind; it is the
 * only field this binding sets, so the activity finds every other view itself.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class EvaluateRankActivity_ViewBinding implements Unbinder {
    private EvaluateRankActivity target;

    @UiThread
    public EvaluateRankActivity_ViewBinding(EvaluateRankActivity target) {
        // With no explicit source view, lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateRankActivity_ViewBinding(EvaluateRankActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateRankActivity target = this.target;
        // A second `unbind` throws, because the first one nulled `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
    }
}
