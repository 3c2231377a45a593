/*
 * Connects CourseNoteDialogFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each required id in source and assigns the view to
 * the matching field on target, cast to the field's type where one is given. unbind nulls the same
 * fields and the stored target, so each binding can be cleared only once.
 */
package com.dalrotia.view.widget.youke;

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

public class CourseNoteDialogFragment_ViewBinding implements Unbinder {
  private CourseNoteDialogFragment target;

  @UiThread
  public CourseNoteDialogFragment_ViewBinding(CourseNoteDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from
    // source or has another type, so dropping one of these ids from the layout breaks at binding
    // time.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.dialogDownLoad = Utils.findRequiredViewAsType(source, R.id.iv_dialog_download, "field 'dialogDownLoad'", ImageView.class);
    target.dialogClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'dialogClose'", ImageView.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    // These two fields are plain View, so no cast is needed.
    target.downloadTip = Utils.findRequiredView(source, R.id.view_download_tip, "field 'downloadTip'");
    target.dialogSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_dialog_select_all, "field 'dialogSelectAll'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.downloadDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'downloadDelete'", DrawableLeftCenterTextView.class);
    target.downloadExecute = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'downloadExecute'", DrawableLeftCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNoteDialogFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object itself lives on.
    target.tvDialogTitle = null;
    target.recyclerView = null;
    target.dialogDownLoad = null;
    target.dialogClose = null;
    target.rlSelectAll = null;
    target.downloadTip = null;
    target.dialogSelectAll = null;
    target.emptyView = null;
    target.downloadDelete = null;
    target.downloadExecute = null;
  }
}
