/*
 * Looks up the RecyclerView in the inflated layout and assigns it to MyPaperSortPage's field;
 * unbind clears that reference.
 */
package com.dalrotia.view.fragment.mypaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class MyPaperSortPage_ViewBinding implements Unbinder {
  private MyPaperSortPage target;

  @UiThread
  public MyPaperSortPage_ViewBinding(MyPaperSortPage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not a RecyclerView.
    target.rcvMyPaperView = Utils.findRequiredViewAsType(source, R.id.rcv_mypaper_view, "field 'rcvMyPaperView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaperSortPage target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyPaperView = null;
  }
}
