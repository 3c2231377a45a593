/*
 * Generated ButterKnife binding: the constructor looks up R.id.recyclerView in source and stores
 * it in the target's field, throwing if the view is missing or has the wrong type. unbind clears
 * that field, and a second call throws.
 */
package com.dalrotia.view.fragment.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class BaseAnalysisFragment_ViewBinding implements Unbinder {
  private BaseAnalysisFragment target;

  @UiThread
  public BaseAnalysisFragment_ViewBinding(BaseAnalysisFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.recyclerview = null;
  }
}
