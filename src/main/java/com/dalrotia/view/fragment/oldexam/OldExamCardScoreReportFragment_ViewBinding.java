/*
 * Butter Knife view binding for OldExamCardScoreReportFragment. The constructor looks up each
 * annotated view in the inflated layout by id and stores it in the fragment's field. unbind nulls
 * every one of those fields and may be called only once.
 */
package com.dalrotia.view.fragment.oldexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.view.widget.mockExam.ScoreView;

public class OldExamCardScoreReportFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private OldExamCardScoreReportFragment target;

  @UiThread
  public OldExamCardScoreReportFragment_ViewBinding(OldExamCardScoreReportFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The ids come
    // from three R classes, matching the field annotations: butterknife.R for title,
    // com.pelvavex.live.R for duration, and com.dalrotia.questions.R for the rest.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.submit_time, "field 'submitTime'", TextView.class);
    target.difficulty = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.difficulty, "field 'difficulty'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, com.pelvavex.live.R.id.duration, "field 'duration'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.score, "field 'scoreView'", ScoreView.class);
    target.averageScore = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.average_score, "field 'averageScore'", TextView.class);
    target.durationTip = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.duration_tip, "field 'durationTip'", TextView.class);
    target.correctCount = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.correct_count, "field 'correctCount'", TextView.class);
    target.fullScoreText = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.full_score, "field 'fullScoreText'", TextView.class);
    target.totalQuestionNumText = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.total_question_num, "field 'totalQuestionNumText'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.fullQuestionNumText = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.full_question_num, "field 'fullQuestionNumText'", TextView.class);
    target.defeatRate = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.defeat_rate, "field 'defeatRate'", TextView.class);
    target.rlScoreReport = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.mock_exam_score_report_card, "field 'rlScoreReport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldExamCardScoreReportFragment target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the fragment.
    this.target = null;

    // Every view field bound in the constructor is set back to null here, releasing the fragment's
    // references to the destroyed views.
    target.title = null;
    target.submitTime = null;
    target.difficulty = null;
    target.duration = null;
    target.scoreView = null;
    target.averageScore = null;
    target.durationTip = null;
    target.correctCount = null;
    target.fullScoreText = null;
    target.totalQuestionNumText = null;
    target.tvTotalScore = null;
    target.fullQuestionNumText = null;
    target.defeatRate = null;
    target.rlScoreReport = null;
  }
}
