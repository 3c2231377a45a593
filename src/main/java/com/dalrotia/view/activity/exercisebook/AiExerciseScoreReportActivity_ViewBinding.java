/*
 * Binds the score report activity's views and click handlers to a root view. The constructor looks
 * up each required view by id, stores it in the matching activity field, and gives the three
 * buttons debounced click listeners that all forward to the activity's onClick, which dispatches
 * by view id. Views with listeners are kept here so unbind can detach them. unbind may run only
 * once, and after it every bound activity field is null.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ExerciseScoreReportCard;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.NoScrollRecyclerView;

public class AiExerciseScoreReportActivity_ViewBinding implements Unbinder {
  private AiExerciseScoreReportActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; the next two fields do the same
   * for the other two clickable views.
   */
  private View view7f090104;

  private View view7f090170;

  private View view7f09003c;

  @UiThread
  public AiExerciseScoreReportActivity_ViewBinding(AiExerciseScoreReportActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiExerciseScoreReportActivity_ViewBinding(final AiExerciseScoreReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout or the view has another type; the message names the
    // field, which makes a layout mismatch fail at bind time.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.score_report_analysis_view, "field 'recyclerView'", NoScrollRecyclerView.class);
    // The view is found first and cast afterwards because it is needed both as a field value and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.continue_do_exercise, "field 'continueDoExercise' and method 'onClick'");
    target.continueDoExercise = Utils.castView(view, R.id.continue_do_exercise, "field 'continueDoExercise'", TextView.class);
    view7f090104 = view;
    // Debouncing ignores a click that arrives while an earlier click from any debounced view is
    // still pending, so a quick double tap does not open analysis twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_analysis, "field 'errorAnalysis' and method 'onClick'");
    target.errorAnalysis = Utils.castView(view, R.id.error_analysis, "field 'errorAnalysis'", TextView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'errorView'", ViewErrorView.class);
    target.aiExerciseReportHead = Utils.findRequiredViewAsType(source, R.id.ai_exercise_report_head, "field 'aiExerciseReportHead'", ExerciseScoreReportCard.class);
    target.showAiExerciseHint = Utils.findRequiredViewAsType(source, R.id.tv_show_ai_exercise_hint, "field 'showAiExerciseHint'", ShapeTextView.class);
    target.IvAiExerciseHint = Utils.findRequiredViewAsType(source, R.id.iv_show_ai_exercise_hint, "field 'IvAiExerciseHint'", ImageView.class);
    target.rlAiExerciseHint = Utils.findRequiredViewAsType(source, R.id.rl_ai_exercise_hint, "field 'rlAiExerciseHint'", RelativeLayout.class);
    target.aiScoreReport = Utils.findRequiredViewAsType(source, R.id.layout_ai_score_report, "field 'aiScoreReport'", LinearLayout.class);
    // This button has a click handler but no field in the activity, so it is only found, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.all_analysis, "method 'onClick'");
    view7f09003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiExerciseScoreReportActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.continueDoExercise = null;
    target.errorAnalysis = null;
    target.errorView = null;
    target.aiExerciseReportHead = null;
    target.showAiExerciseHint = null;
    target.IvAiExerciseHint = null;
    target.rlAiExerciseHint = null;
    target.aiScoreReport = null;

    // Removing the listeners stops these views from holding the activity through their anonymous
    // listeners after unbinding.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f09003c.setOnClickListener(null);
    view7f09003c = null;
  }
}
