/*
 * Binds the views of a ShenLunReportActivity layout to the activity's fields and sends five view
 * clicks to its onClick, then undoes both in unbind. The constructor looks up each id under the
 * source view, casts it and stores it on the target. For clickable views it also keeps the View in
 * a private field so unbind can later clear that view's listener. Construction and unbind pair up
 * once: unbind nulls the target, and a second call throws IllegalStateException.
 */
package com.dalrotia.view.activity.shenlun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class ShenLunReportActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; its null value is what marks the
   * bindings as cleared.
   */
  private ShenLunReportActivity target;

  /**
   * Kept only so unbind can detach the click listener; the View fields below serve the same
   * purpose for their views.
   */
  private View moreIconView;

  private View backDescribeView;

  private View backView;

  private View tvAllAnalysisView;

  private View llDownloadView;

  @UiThread
  public ShenLunReportActivity_ViewBinding(ShenLunReportActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenLunReportActivity_ViewBinding(final ShenLunReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.score_report_aty_title, "field 'tvTitle'", TextView.class);
    // One found view feeds both the moreIcon field and a click listener, so it is looked up once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.ic_more, "field 'moreIcon' and method 'onClick'");
    target.moreIcon = Utils.castView(view, R.id.ic_more, "field 'moreIcon'", ImageView.class);
    moreIconView = view;
    // Each click reaches target.onClick through doClick; the debouncing wrapper may drop a click
    // that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backDescribe, "field 'backDescribe' and method 'onClick'");
    target.backDescribe = Utils.castView(view, R.id.backDescribe, "field 'backDescribe'", TextView.class);
    backDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so only their fields are set here and cleared in unbind.
    target.llAllAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_all_analysis, "field 'llAllAnalysis'", LinearLayout.class);
    target.recycleQuestion = Utils.findRequiredViewAsType(source, R.id.recycle_question, "field 'recycleQuestion'", RecyclerView.class);
    target.cardPager = Utils.findRequiredViewAsType(source, R.id.card_pager, "field 'cardPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
    target.mllContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mllContent'", LinearLayout.class);
    target.mDownloadTip = Utils.findRequiredViewAsType(source, R.id.download_tip, "field 'mDownloadTip'", ImageView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    // This id comes from the com.pelvavex.live R class, not the questions one. The view only gets a
    // click listener and no target field.
    view = Utils.findRequiredView(source, com.pelvavex.live.R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_all_analysis and ll_download are bound for clicks only; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_all_analysis, "method 'onClick'");
    tvAllAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenLunReportActivity target = this.target;
    // Stops a second unbind before it reaches the listener views below, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the captured local, since this.target was already cleared above.
    target.tvTitle = null;
    target.moreIcon = null;
    target.backDescribe = null;
    target.llAllAnalysis = null;
    target.recycleQuestion = null;
    target.cardPager = null;
    target.emptyView = null;
    target.mllContent = null;
    target.mDownloadTip = null;
    target.mPbProgress = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    moreIconView.setOnClickListener(null);
    moreIconView = null;
    backDescribeView.setOnClickListener(null);
    backDescribeView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvAllAnalysisView.setOnClickListener(null);
    tvAllAnalysisView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
  }
}
