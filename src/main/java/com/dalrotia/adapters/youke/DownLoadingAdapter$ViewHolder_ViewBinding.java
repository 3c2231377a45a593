/*
 * Binds the views of a DownLoadingAdapter.ViewHolder by id and routes clicks on the position icon
 * and on the row container to its itemClick. The constructor fills each bound field and throws,
 * naming the quoted field, if a required view is absent. unbind clears those fields and detaches
 * both click listeners, and may run only once per binding.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class DownLoadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownLoadingAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View imageFileChangePositionView;

  private View llDownloadingView;

  @UiThread
  public DownLoadingAdapter$ViewHolder_ViewBinding(final DownLoadingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageFileType = Utils.findRequiredViewAsType(source, R.id.iv_image_file_type, "field 'imageFileType'", ImageView.class);
    View view;
    // This view backs both a field and the click handler, so it is found once and then cast; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_file_change_position, "field 'imageFileChangePosition' and method 'itemClick'");
    target.imageFileChangePosition = Utils.castView(view, R.id.iv_file_change_position, "field 'imageFileChangePosition'", ImageView.class);
    imageFileChangePositionView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread runs
    // again, so a fast double tap calls itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.fileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'fileName'", TextView.class);
    target.fileDescribe = Utils.findRequiredViewAsType(source, R.id.tv_file_describe, "field 'fileDescribe'", TextView.class);
    target.fileProgress = Utils.findRequiredViewAsType(source, R.id.down_load_progress, "field 'fileProgress'", ProgressBar.class);
    target.fileStatus = Utils.findRequiredViewAsType(source, R.id.tv_file_status, "field 'fileStatus'", TextView.class);
    target.downLoadProgress = Utils.findRequiredViewAsType(source, R.id.tv_file_progress, "field 'downLoadProgress'", TextView.class);
    target.unusualImage = Utils.findRequiredViewAsType(source, R.id.iv_unusual_image, "field 'unusualImage'", ImageView.class);
    // The row container has no field, only the click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_downloading, "method 'itemClick'");
    llDownloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadingAdapter.ViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageFileType = null;
    target.imageFileChangePosition = null;
    target.fileName = null;
    target.fileDescribe = null;
    target.fileProgress = null;
    target.fileStatus = null;
    target.downLoadProgress = null;
    target.unusualImage = null;

    // Removing the listeners stops these views from keeping a reference to the holder after
    // unbinding.
    imageFileChangePositionView.setOnClickListener(null);
    imageFileChangePositionView = null;
    llDownloadingView.setOnClickListener(null);
    llDownloadingView = null;
  }
}
