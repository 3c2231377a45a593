/*
 * Binds the fragment's RecyclerView with ButterKnife: the constructor looks it up by id into
 * rvSpecialList, and unbind releases it.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class CapabilityAnalysisFragment_ViewBinding implements Unbinder {
  private CapabilityAnalysisFragment target;

  @UiThread
  public CapabilityAnalysisFragment_ViewBinding(CapabilityAnalysisFragment target, View source) {
    this.target = target;

    target.rvSpecialList = Utils.findRequiredViewAsType(source, R.id.rv_special_list, "field 'rvSpecialList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapabilityAnalysisFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpecialList = null;
  }
}
