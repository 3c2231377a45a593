/*
 * Binds the title bar, position list and side letter bar of HireOrginizationJobActivity to their
 * views by id, and sets them back to null on unbind.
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

public class HireOrginizationJobActivity_ViewBinding implements Unbinder {
  private HireOrginizationJobActivity target;

  @UiThread
  public HireOrginizationJobActivity_ViewBinding(HireOrginizationJobActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HireOrginizationJobActivity_ViewBinding(HireOrginizationJobActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has the wrong type, and names the
    // field in its message.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.hire_organization_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.rvHireOrganization = Utils.findRequiredViewAsType(source, R.id.rv_hire_organization, "field 'rvHireOrganization'", RecyclerView.class);
    target.slb = Utils.findRequiredViewAsType(source, R.id.slb, "field 'slb'", SideLetterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HireOrginizationJobActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.rvHireOrganization = null;
    target.slb = null;
  }
}
