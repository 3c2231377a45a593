/*
 * Binds the question analysis fragment's ten text views. The constructor looks each one up by id
 * in the inflated source view and assigns it to the matching target field. unbind clears those
 * fields so the fragment no longer holds its views.
 */
package com.dalrotia.view.fragment.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class SLQAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect a second
   * call.
   */
  private SLQAnalysisFragment target;

  @UiThread
  public SLQAnalysisFragment_ViewBinding(SLQAnalysisFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // a TextView, so a layout change that drops a view is caught at bind time.
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvTotalScoreText = Utils.findRequiredViewAsType(source, R.id.tv_total_score_text, "field 'tvTotalScoreText'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvUserScoreText = Utils.findRequiredViewAsType(source, R.id.tv_user_score_text, "field 'tvUserScoreText'", TextView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    target.tvReferenceVersion = Utils.findRequiredViewAsType(source, R.id.tv_reference_version, "field 'tvReferenceVersion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvParse = Utils.findRequiredViewAsType(source, R.id.tv_parse, "field 'tvParse'", TextView.class);
    target.tvParseContent = Utils.findRequiredViewAsType(source, R.id.tv_parse_content, "field 'tvParseContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SLQAnalysisFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionDes = null;
    target.tvQuestion = null;
    target.tvTotalScoreText = null;
    target.tvTotalScore = null;
    target.tvUserScoreText = null;
    target.tvUserScore = null;
    target.tvReferenceVersion = null;
    target.tvAnswer = null;
    target.tvParse = null;
    target.tvParseContent = null;
  }
}
