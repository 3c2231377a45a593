/*
 * Binds the fragment's list view and empty view by ID when a layout is attached, and clears both
 * fields when unbinding. Each lookup is required and checked against its type.
 */
package com.dalrotia.view.fragment.oldexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class OldExamFragmentContent_ViewBinding implements Unbinder {
  private OldExamFragmentContent target;

  @UiThread
  public OldExamFragmentContent_ViewBinding(OldExamFragmentContent target, View source) {
    this.target = target;

    target.mExamPagerListRecycler = Utils.findRequiredViewAsType(source, R.id.exam_pager_list, "field 'mExamPagerListRecycler'", SwipeMenuRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldExamFragmentContent target = this.target;
    // A second unbind throws an exception instead of silently succeeding, because the target is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExamPagerListRecycler = null;
    target.emptyView = null;
  }
}
