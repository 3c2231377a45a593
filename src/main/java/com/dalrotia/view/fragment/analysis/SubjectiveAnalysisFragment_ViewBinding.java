/*
 * Binds SubjectiveAnalysisFragment's scroll view and error view from its layout on top of the base
 * class binding, and releases them on unbind.
 */
package com.dalrotia.view.fragment.analysis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.ui.libui.emptyview.ViewErrorView;

public class SubjectiveAnalysisFragment_ViewBinding extends BaseSubjectiveFragment_ViewBinding {
  private SubjectiveAnalysisFragment target;

  @UiThread
  public SubjectiveAnalysisFragment_ViewBinding(SubjectiveAnalysisFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required: a missing id or a mismatched type throws during construction.
    target.svRootView = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'svRootView'", ScrollView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
  }

  @Override
  public void unbind() {
    SubjectiveAnalysisFragment target = this.target;
    // Calling unbind twice throws. The target reference is dropped before the fields are nulled,
    // and the base unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svRootView = null;
    target.errorView = null;

    super.unbind();
  }
}
