/*
 * Attaches scoreReportAnalysisView from the inflated layout to its fragment and detaches it in
 * unbind. Construction fails if the view id is missing.
 */
package com.dalrotia.view.fragment.mockexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.mockExam.ScoreReportAnalysisView;

public class ScoreReportFragment_ViewBinding implements Unbinder {
  private ScoreReportFragment target;

  @UiThread
  public ScoreReportFragment_ViewBinding(ScoreReportFragment target, View source) {
    this.target = target;

    target.scoreReportAnalysisView = Utils.findRequiredViewAsType(source, R.id.score_report_analysis_view, "field 'scoreReportAnalysisView'", ScoreReportAnalysisView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreReportFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the fragment release its view after unbinding.
    target.scoreReportAnalysisView = null;
  }
}
