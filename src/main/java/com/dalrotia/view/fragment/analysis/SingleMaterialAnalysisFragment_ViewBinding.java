/*
 * Connects SingleMaterialAnalysisFragment's four view fields to views in its inflated layout and
 * clears them again on unbind, after the base class binding has handled its own fields.
 */
package com.dalrotia.view.fragment.analysis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.SplitView;
import com.ui.libui.emptyview.ViewErrorView;

public class SingleMaterialAnalysisFragment_ViewBinding extends BaseSubjectiveFragment_ViewBinding {
  private SingleMaterialAnalysisFragment target;

  @UiThread
  public SingleMaterialAnalysisFragment_ViewBinding(SingleMaterialAnalysisFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all four views.
    target.splitView = Utils.findRequiredViewAsType(source, R.id.split_view, "field 'splitView'", SplitView.class);
    target.tvMaterialDes = Utils.findRequiredViewAsType(source, R.id.tv_material_des, "field 'tvMaterialDes'", TextView.class);
    target.tvMaterialContent = Utils.findRequiredViewAsType(source, R.id.tv_material_content, "field 'tvMaterialContent'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
  }

  @Override
  public void unbind() {
    SingleMaterialAnalysisFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing. This class nulls its own fields
    // before the base class clears its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splitView = null;
    target.tvMaterialDes = null;
    target.tvMaterialContent = null;
    target.errorView = null;

    super.unbind();
  }
}
