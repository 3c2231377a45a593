/*
 * Binds the six view fields of ProposalEvaluateStartActivity to views found by id and clears them
 * again in unbind. The one-argument constructor searches the window decor view, so the content
 * view must be set first. Each lookup throws if the id is missing or the view has another class.
 * unbind may be called once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class ProposalEvaluateStartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null value is what unbind checks.
   */
  private ProposalEvaluateStartActivity target;

  @UiThread
  public ProposalEvaluateStartActivity_ViewBinding(ProposalEvaluateStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProposalEvaluateStartActivity_ViewBinding(ProposalEvaluateStartActivity target, View source) {
    this.target = target;

    // The field name string appears in the exception message when a lookup fails.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.proposalPageTitle = Utils.findRequiredViewAsType(source, R.id.proposal_page_title, "field 'proposalPageTitle'", CommonTitleBar.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", TextView.class);
    target.rlStartAnswer = Utils.findRequiredViewAsType(source, R.id.rl_start_answer, "field 'rlStartAnswer'", RelativeLayout.class);
    target.notesAll = Utils.findRequiredViewAsType(source, R.id.notesBeforeAnswerAll, "field 'notesAll'", TextView.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposalEvaluateStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity no longer refers to its views
    // after unbinding.
    target.llRoot = null;
    target.proposalPageTitle = null;
    target.tvTestName = null;
    target.rlStartAnswer = null;
    target.notesAll = null;
    target.flEmpty = null;
  }
}
