/*
 * Looks up the material fragment's five views in the inflated layout and assigns them to its
 * fields, then nulls them all on unbind.
 */
package com.dalrotia.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;

public class NewMaterialAnalysisFragment_ViewBinding implements Unbinder {
  private NewMaterialAnalysisFragment target;

  @UiThread
  public NewMaterialAnalysisFragment_ViewBinding(NewMaterialAnalysisFragment target, View source) {
    this.target = target;

    // The title id comes from butterknife's R class, matching the fragment's @BindView, while the
    // other ids come from the questions module R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.split = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.split, "field 'split'", SplitView.class);
    // Each lookup throws when its id is missing or the view has another type, so construction
    // never leaves a bound field null.
    target.circleIndicator = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMaterialAnalysisFragment target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMaterial = null;
    target.vpPager = null;
    target.split = null;
    target.circleIndicator = null;
  }
}
