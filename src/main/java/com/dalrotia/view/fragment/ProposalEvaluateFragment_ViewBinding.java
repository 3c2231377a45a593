/*
 * Looks up the five views the proposal evaluation fragment uses by id in its layout and stores
 * them in the fragment's package-visible fields. unbind clears them again and may be called only
 * once.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;

public class ProposalEvaluateFragment_ViewBinding implements Unbinder {
  private ProposalEvaluateFragment target;

  @UiThread
  public ProposalEvaluateFragment_ViewBinding(ProposalEvaluateFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with the quoted field name in the
    // message.
    target.rvMaterialList = Utils.findRequiredViewAsType(source, R.id.rv_material_list, "field 'rvMaterialList'", RecyclerView.class);
    target.handler = Utils.findRequiredViewAsType(source, R.id.handler, "field 'handler'", ImageButton.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPagerFixed.class);
    target.split = Utils.findRequiredViewAsType(source, R.id.split, "field 'split'", SplitView.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposalEvaluateFragment target = this.target;
    // A second unbind finds target already null and throws. target is cleared before the fields,
    // so the binding stops referring to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaterialList = null;
    target.handler = null;
    target.vpPager = null;
    target.split = null;
    target.bottomIndicator = null;
  }
}
