/*
 * Binds each of DownloadingFragment's six annotated view fields to the view with its id under the
 * given root view, and nulls those fields again on unbind. The constructor must run on the UI
 * thread with the inflated layout. unbind may be called only once per binding.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.DrawableLeftCenterTextView;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  @UiThread
  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type, so a layout change breaks binding immediately.
    target.allStart = Utils.findRequiredViewAsType(source, R.id.tv_all_start, "field 'allStart'", DrawableLeftCenterTextView.class);
    target.allPause = Utils.findRequiredViewAsType(source, R.id.tv_all_pause, "field 'allPause'", DrawableLeftCenterTextView.class);
    target.allDelete = Utils.findRequiredViewAsType(source, R.id.tv_all_delete, "field 'allDelete'", DrawableLeftCenterTextView.class);
    target.rcySwipeRecycleView = Utils.findRequiredViewAsType(source, R.id.rcv_mypaper_list, "field 'rcySwipeRecycleView'", SwipeMenuRecyclerView.class);
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", ViewErrorView.class);
    target.llDownloadController = Utils.findRequiredViewAsType(source, R.id.download_controller, "field 'llDownloadController'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allStart = null;
    target.allPause = null;
    target.allDelete = null;
    target.rcySwipeRecycleView = null;
    target.viewErrorView = null;
    target.llDownloadController = null;
  }
}
