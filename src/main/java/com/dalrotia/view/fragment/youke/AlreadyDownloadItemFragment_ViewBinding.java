/*
 * Binds and releases the two views AlreadyDownloadItemFragment uses. The constructor finds each
 * view by id in the inflated layout and assigns it to the fragment's field, and unbind clears
 * those fields again.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AlreadyDownloadItemFragment_ViewBinding implements Unbinder {
  private AlreadyDownloadItemFragment target;

  @UiThread
  public AlreadyDownloadItemFragment_ViewBinding(AlreadyDownloadItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views with these classes.
    target.rcvMyPaperView = Utils.findRequiredViewAsType(source, R.id.rcv_mypaper_list, "field 'rcvMyPaperView'", SwipeMenuRecyclerView.class);
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyDownloadItemFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyPaperView = null;
    target.viewErrorView = null;
  }
}
