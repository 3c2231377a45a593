/*
 * Connects the ten views a BaseCourseListFragment needs to its fields: the back button, title,
 * download-all and list controls, plus the select-all and close parts of a dialog area. unbind
 * clears the fields again so the fragment keeps no view references.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.DrawableLeftCenterTextView;

public class BaseCourseListFragment_ViewBinding implements Unbinder {
  private BaseCourseListFragment target;

  /**
   * Every lookup is required: a missing id or a wrong view class throws an error that names the
   * field.
   */
  @UiThread
  public BaseCourseListFragment_ViewBinding(BaseCourseListFragment target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.downloadAll = Utils.findRequiredViewAsType(source, R.id.tv_download_all, "field 'downloadAll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // downloadTip is looked up as a plain View with no type check, so any view class with this id
    // is accepted.
    target.downloadTip = Utils.findRequiredView(source, R.id.view_download_tip, "field 'downloadTip'");
    // The delete and download buttons must be DrawableLeftCenterTextView instances in the layout,
    // or the lookup throws.
    target.downloadDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'downloadDelete'", DrawableLeftCenterTextView.class);
    target.downloadExecute = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'downloadExecute'", DrawableLeftCenterTextView.class);
    target.dialogSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_dialog_select_all, "field 'dialogSelectAll'", ImageView.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.dialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'dialogClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCourseListFragment target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.tvTitle = null;
    target.downloadAll = null;
    target.recyclerView = null;
    target.downloadTip = null;
    target.downloadDelete = null;
    target.downloadExecute = null;
    target.dialogSelectAll = null;
    target.rlSelectAll = null;
    target.dialogClose = null;
  }
}
