/*
 * Binds the views of the EstimateParseActivity layout into that activity's fields, and clears them
 * again, as a Butter Knife Unbinder. The one-argument constructor searches the activity window's
 * decor view and hands off to the two-argument constructor, which does each lookup. unbind may run
 * only once after construction: a second call finds the stored target already cleared and throws.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.DraftPaperView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class EstimateParseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private EstimateParseActivity target;

  @UiThread
  public EstimateParseActivity_ViewBinding(EstimateParseActivity target) {
    // The decor view holds the whole window, so each ID below is searched across the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateParseActivity_ViewBinding(EstimateParseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view is not of the given class, naming the
    // quoted field in the message, so a layout change fails at bind time rather than later.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
    target.draftPaperView = Utils.findRequiredViewAsType(source, R.id.draft_paper_view, "field 'draftPaperView'", DraftPaperView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvUpPaperName = Utils.findRequiredViewAsType(source, R.id.tv_up_paper_name, "field 'tvUpPaperName'", TextView.class);
    target.tvCurrentPoistion = Utils.findRequiredViewAsType(source, R.id.tv_current_poistion, "field 'tvCurrentPoistion'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.ivFontSize = Utils.findRequiredViewAsType(source, R.id.iv_font_size, "field 'ivFontSize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateParseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first lets the activity be released, and makes a repeat call fail the
    // check above.
    this.target = null;

    target.rlRoot = null;
    target.viewPager = null;
    target.emptyView = null;
    target.draftPaperView = null;
    target.ivBack = null;
    target.tvUpPaperName = null;
    target.tvCurrentPoistion = null;
    target.tvTotalCount = null;
    target.ivFontSize = null;
  }
}
