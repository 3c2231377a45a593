/*
 * Binds the four view fields of SLEvaluateAnalysisFragment from an inflated layout and clears them
 * again on unbind. The constructor is marked to run on the UI thread, and each binding can be
 * unbound only once.
 */
package com.dalrotia.view.fragment.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;

public class SLEvaluateAnalysisFragment_ViewBinding implements Unbinder {
  private SLEvaluateAnalysisFragment target;

  @UiThread
  public SLEvaluateAnalysisFragment_ViewBinding(SLEvaluateAnalysisFragment target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if the view is missing or has another type, so the
    // layout ids and field types must stay in step.
    target.rvMaterialParseList = Utils.findRequiredViewAsType(source, R.id.rv_material_parse_list, "field 'rvMaterialParseList'", RecyclerView.class);
    target.handler = Utils.findRequiredViewAsType(source, R.id.handler, "field 'handler'", ImageButton.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPagerFixed.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SLEvaluateAnalysisFragment target = this.target;
    // A second unbind finds target already null and throws. The field is cleared before the views
    // so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaterialParseList = null;
    target.handler = null;
    target.vpPager = null;
    target.bottomIndicator = null;
  }
}
