/*
 * Binds LearningPathFragment's list and seek-bar fields to the views found under the given root,
 * and sets them back to null on unbind.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.warkiz.widget.IndicatorSeekBar;

public class LearningPathFragment_ViewBinding implements Unbinder {
  private LearningPathFragment target;

  @UiThread
  public LearningPathFragment_ViewBinding(LearningPathFragment target, View source) {
    this.target = target;

    // Butter Knife looks each view up by id and casts it; the quoted field text appears in the
    // error it raises when the view is missing or has the wrong type.
    target.rvLearningPathList = Utils.findRequiredViewAsType(source, R.id.rv_learning_path_list, "field 'rvLearningPathList'", RecyclerView.class);
    target.isbBar = Utils.findRequiredViewAsType(source, R.id.isb_bar, "field 'isbBar'", IndicatorSeekBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LearningPathFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLearningPathList = null;
    target.isbBar = null;
  }
}
