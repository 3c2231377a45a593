/*
 * Wires the view fields of a ProposalEvaluateActivity to views in its layout and clears them again
 * through the Unbinder contract. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one accepts any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of another class stops binding with an
 * exception. unbind may run once per binding, after which target is null.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.DraftPaperView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class ProposalEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a second call.
   */
  private ProposalEvaluateActivity target;

  @UiThread
  public ProposalEvaluateActivity_ViewBinding(ProposalEvaluateActivity target) {
    // The decor view is the window's top-level view, so the activity's content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProposalEvaluateActivity_ViewBinding(ProposalEvaluateActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when the id is absent or the
    // found view is not of the requested class.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
    // back and title use ids from com.pelvavex.live.R and butterknife.R rather than the app's R, so
    // the inflated layout must contain those ids as well.
    target.back = Utils.findRequiredViewAsType(source, com.pelvavex.live.R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.fontSize = Utils.findRequiredViewAsType(source, R.id.font_size, "field 'fontSize'", ImageView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'currentPosition'", TextView.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'questionCount'", LinearLayout.class);
    target.answerCardRl = Utils.findRequiredViewAsType(source, R.id.answerCardRl, "field 'answerCardRl'", RelativeLayout.class);
    target.draftPaperView = Utils.findRequiredViewAsType(source, R.id.draft_paper_view, "field 'draftPaperView'", DraftPaperView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", RelativeLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottombar'", RelativeLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", RelativeLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.llDoFlag = Utils.findRequiredViewAsType(source, R.id.ll_do_flag, "field 'llDoFlag'", LinearLayout.class);
    target.ivDoFlag = Utils.findRequiredViewAsType(source, R.id.iv_do_flag, "field 'ivDoFlag'", ImageView.class);
    target.draftPaper = Utils.findRequiredViewAsType(source, R.id.draft_paper, "field 'draftPaper'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProposalEvaluateActivity target = this.target;
    // A second unbind fails fast instead of nulling fields of an activity this binding no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call reaches the check above.
    this.target = null;

    // Every field set in the constructor is reset here, so the activity no longer holds references
    // to its view tree.
    target.rlRoot = null;
    target.viewPager = null;
    target.emptyView = null;
    target.back = null;
    target.title = null;
    target.fontSize = null;
    target.currentPosition = null;
    target.questionCount = null;
    target.answerCardRl = null;
    target.draftPaperView = null;
    target.allView = null;
    target.bottombar = null;
    target.titlebar = null;
    target.tvTotalCount = null;
    target.llDoFlag = null;
    target.ivDoFlag = null;
    target.draftPaper = null;
  }
}
