/*
 * Connects the title bar, list and letter side bar of HireOrganizationChildActivity to views found
 * by ID, and clears those fields on unbind. The IDs match the first page's because both activities
 * inflate activity_hire_organization.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.SideLetterBar;

public class HireOrganizationChildActivity_ViewBinding implements Unbinder {
    private HireOrganizationChildActivity target;

    @UiThread
    public HireOrganizationChildActivity_ViewBinding(HireOrganizationChildActivity target) {
        // The decor view is the root, so views are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HireOrganizationChildActivity_ViewBinding(HireOrganizationChildActivity target, View source) {
        this.target = target;

        // The fields are package-private so this class, in the same package, can assign them
        // directly.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.hire_organization_title, "field 'commonTitleBar'", CommonTitleBar.class);
        target.rvHireOrganization = Utils.findRequiredViewAsType(source, R.id.rv_hire_organization, "field 'rvHireOrganization'", RecyclerView.class);
        target.slb = Utils.findRequiredViewAsType(source, R.id.slb, "field 'slb'", SideLetterBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HireOrganizationChildActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a second unbind throws at the check above.
        this.target = null;

        target.commonTitleBar = null;
        target.rvHireOrganization = null;
        target.slb = null;
    }
}
