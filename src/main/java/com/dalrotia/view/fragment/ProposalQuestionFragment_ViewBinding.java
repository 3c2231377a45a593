/*
 * Assigns the question fragment's view fields from views looked up by id in an inflated layout,
 * and clears them again on unbind. The constructor fills every field in one pass. unbind reverses
 * that exactly once.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.AmountEditText;

public class ProposalQuestionFragment_ViewBinding implements Unbinder {
  private ProposalQuestionFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * is not of the stated type. A layout mismatch therefore fails here instead of as a later null.
   */
  @UiThread
  public ProposalQuestionFragment_ViewBinding(ProposalQuestionFragment target, View source) {
    this.target = target;

    target.tvEstimateQuestion = Utils.findRequiredViewAsType(source, R.id.tv_estimate_question, "field 'tvEstimateQuestion'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'tvTotalScore'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'etInput'", AmountEditText.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_poistion, "field 'tvPosition'", TextView.class);
    target.tvQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'tvQuestionAnswer'", TextView.class);
    target.tvPositionDes = Utils.findRequiredViewAsType(source, R.id.tv_position_des, "field 'tvPositionDes'", TextView.class);
    target.tvReferenceVersion = Utils.findRequiredViewAsType(source, R.id.tv_reference_version, "field 'tvReferenceVersion'", TextView.class);
    // This field takes the title id from ButterKnife's own resource class rather than the app's,
    // matching the annotation on the fragment.
    target.tvMyScore = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'tvMyScore'", TextView.class);
    target.tvQuestionFillScore = Utils.findRequiredViewAsType(source, R.id.input_desc1, "field 'tvQuestionFillScore'", TextView.class);
    target.tvQuestionFillScoreDes = Utils.findRequiredViewAsType(source, R.id.input_desc2, "field 'tvQuestionFillScoreDes'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.input_desc3, "field 'tvScore'", TextView.class);
  }

  /**
   * Can only run once. The target is cleared before the fields, so a second call finds null and
   * throws IllegalStateException. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProposalQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the views be collected while the fragment object itself
    // stays alive.
    target.tvEstimateQuestion = null;
    target.tvTotalScore = null;
    target.etInput = null;
    target.root = null;
    target.tvPosition = null;
    target.tvQuestionAnswer = null;
    target.tvPositionDes = null;
    target.tvReferenceVersion = null;
    target.tvMyScore = null;
    target.tvQuestionFillScore = null;
    target.tvQuestionFillScoreDes = null;
    target.tvScore = null;
  }
}
