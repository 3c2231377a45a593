/*
 * Connects MockCardReportFragment's ten view fields to views in a given layout and later
 * disconnects them. The constructor looks up each view by id and casts it to the field's type.
 * unbind nulls the same ten fields and forgets the target, so a second call throws
 * IllegalStateException.
 */
package com.dalrotia.view.fragment.shenlun.mock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.view.widget.ImpactTextView;
import com.dalrotia.view.widget.mockExam.ScoreView;

public class MockCardReportFragment_ViewBinding implements Unbinder {
  private MockCardReportFragment target;

  @UiThread
  public MockCardReportFragment_ViewBinding(MockCardReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.submit_time, "field 'submitTime'", TextView.class);
    target.difficulty = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.difficulty, "field 'difficulty'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.total_score, "field 'totalScore'", TextView.class);
    target.averageScore = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.average_score, "field 'averageScore'", ImpactTextView.class);
    target.maxScore = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.max_score, "field 'maxScore'", ImpactTextView.class);
    target.defeatRate = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.defeat_rate, "field 'defeatRate'", ImpactTextView.class);
    target.costTime = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.cost_time, "field 'costTime'", ImpactTextView.class);
    target.userScore = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.score, "field 'userScore'", ScoreView.class);
    target.totalScore2 = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.total_score2, "field 'totalScore2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockCardReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the check above instead of running
    // again.
    this.target = null;

    target.title = null;
    target.submitTime = null;
    target.difficulty = null;
    target.totalScore = null;
    target.averageScore = null;
    target.maxScore = null;
    target.defeatRate = null;
    target.costTime = null;
    target.userScore = null;
    target.totalScore2 = null;
  }
}
