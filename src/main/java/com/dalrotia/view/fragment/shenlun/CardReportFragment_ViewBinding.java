/*
 * Binds and releases the four CardReportFragment views. The constructor looks each one up by id in
 * the source view, failing if a view is missing or has the wrong type, and unbind sets all four
 * fields back to null. unbind works once; a second call throws IllegalStateException.
 */
package com.dalrotia.view.fragment.shenlun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardReportFragment_ViewBinding implements Unbinder {
  private CardReportFragment target;

  @UiThread
  public CardReportFragment_ViewBinding(CardReportFragment target, View source) {
    this.target = target;

    // The title id comes from butterknife.R, which this class imports. The other three ids are
    // qualified with the app's R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.submit_time, "field 'submitTime'", TextView.class);
    target.difficulty = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.difficulty, "field 'difficulty'", TextView.class);
    target.rlScoreReport = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.shenlun_exam_score_report_card, "field 'rlScoreReport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardReportFragment target = this.target;
    // Clearing target before nulling the fields marks the binding as spent, so a repeated unbind
    // is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.submitTime = null;
    target.difficulty = null;
    target.rlScoreReport = null;
  }
}
