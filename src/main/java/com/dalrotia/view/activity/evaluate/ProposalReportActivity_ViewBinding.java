/*
 * Binds the activity's @BindView fields to their views and clears them again. The constructor
 * resolves each id under a root view with a required, typed lookup and stores the result into the
 * activity's package-visible fields. unbind() nulls the same fields, and it throws on a second
 * call because the stored target has already been cleared.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class ProposalReportActivity_ViewBinding implements Unbinder {
  private ProposalReportActivity target;

  @UiThread
  public ProposalReportActivity_ViewBinding(ProposalReportActivity target) {
    // With no root given, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProposalReportActivity_ViewBinding(ProposalReportActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llAllParse = Utils.findRequiredViewAsType(source, R.id.ll_all_parse, "field 'llAllParse'", LinearLayout.class);
    target.rlvAnswerCard = Utils.findRequiredViewAsType(source, R.id.rlv_answer_card, "field 'rlvAnswerCard'", RecyclerView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposalReportActivity target = this.target;
    // The target is nulled before the fields are, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.commonTitleBar = null;
    target.appBarLayout = null;
    target.llAllParse = null;
    target.rlvAnswerCard = null;
    target.flEmpty = null;
    target.viewBackground = null;
  }
}
