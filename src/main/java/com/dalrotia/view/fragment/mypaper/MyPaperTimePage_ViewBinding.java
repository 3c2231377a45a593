/*
 * Looks up the swipe-menu list and the error view in the inflated layout and assigns them to
 * MyPaperTimePage's fields; unbind clears both.
 */
package com.dalrotia.view.fragment.mypaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyPaperTimePage_ViewBinding implements Unbinder {
  private MyPaperTimePage target;

  @UiThread
  public MyPaperTimePage_ViewBinding(MyPaperTimePage target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type, so the layout must
    // contain both views.
    target.rcvMyPaperView = Utils.findRequiredViewAsType(source, R.id.rcv_mypaper_list, "field 'rcvMyPaperView'", SwipeMenuRecyclerView.class);
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaperTimePage target = this.target;
    // The target is cleared first, so calling unbind twice throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyPaperView = null;
    target.viewErrorView = null;
  }
}
