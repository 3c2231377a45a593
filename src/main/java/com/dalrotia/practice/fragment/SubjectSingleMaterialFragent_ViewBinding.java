/*
 * Binds the fragment's six view fields by looking each one up by id in the inflated source view,
 * and unbind clears them again. The constructor keeps the fragment as target so that unbind can
 * null the same fields later. Each binding can be unbound only once.
 */
package com.dalrotia.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;

public class SubjectSingleMaterialFragent_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private SubjectSingleMaterialFragent target;

    @UiThread
    public SubjectSingleMaterialFragent_ViewBinding(SubjectSingleMaterialFragent target, View source) {
        this.target = target;

        // title is looked up by butterknife.R.id.title, while the other fields use
        // com.dalrotia.questions.R. This matches the fragment's annotations. Every lookup is
        // required and throws if the view is missing.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvMaterial = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.tv_material, "field 'tvMaterial'", TextView.class);
        target.vpPager = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.split = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.split, "field 'split'", SplitView.class);
        target.root = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.root, "field 'root'", LinearLayout.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectSingleMaterialFragent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of running again.
        this.target = null;

        // Dropping the view references lets the destroyed view hierarchy be collected while the
        // fragment object itself lives on.
        target.title = null;
        target.tvMaterial = null;
        target.vpPager = null;
        target.split = null;
        target.root = null;
        target.circleIndicator = null;
    }
}
