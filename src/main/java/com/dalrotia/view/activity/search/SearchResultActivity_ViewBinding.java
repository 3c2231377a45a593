/*
 * Connects SearchResultActivity's view fields to the views in its layout and later clears them.
 * The constructor looks up each view by resource id under a root view and stores it in the
 * matching field. unbind() nulls the same fields and may run only once per binding instance.
 */
package com.dalrotia.view.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets this to null so a second call can be
   * detected.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is not found under source or the view
    // is not of the given class. The quoted string names the field in that error. A failure stops
    // the assignments that follow it.
    target.vpSearchResultPager = Utils.findRequiredViewAsType(source, R.id.vp_search_result_pager, "field 'vpSearchResultPager'", ViewPager.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    target.ivErrorExerciseRecordDeitalBack = Utils.findRequiredViewAsType(source, R.id.iv_error_exercise_record_deital_back, "field 'ivErrorExerciseRecordDeitalBack'", ImageView.class);
    target.tvErrorExerciseRecordDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_exercise_record_detial_title, "field 'tvErrorExerciseRecordDetialTitle'", TextView.class);
    target.tvErrorExerciseRecordDetialCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_error_exercise_record_detial_current_num, "field 'tvErrorExerciseRecordDetialCurrentNum'", TextView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivErrorExerciseRecordFontSize = Utils.findRequiredViewAsType(source, R.id.iv_error_exercise_record_font_size, "field 'ivErrorExerciseRecordFontSize'", ImageView.class);
    target.ivAddExerciseBook = Utils.findRequiredViewAsType(source, R.id.iv_add_exercise_book, "field 'ivAddExerciseBook'", ImageView.class);
    target.rlSearchResultTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_result_title, "field 'rlSearchResultTitle'", RelativeLayout.class);
    target.ivNoSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_no_search_back, "field 'ivNoSearchBack'", ImageView.class);
    target.rlNoSearch = Utils.findRequiredViewAsType(source, R.id.rl_no_search, "field 'rlNoSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding counts as spent, while the local copy is still
    // used below.
    this.target = null;

    // Dropping these references lets the views be garbage collected while the activity object
    // lives on, if nothing else holds them.
    target.vpSearchResultPager = null;
    target.errorView = null;
    target.ivErrorExerciseRecordDeitalBack = null;
    target.tvErrorExerciseRecordDetialTitle = null;
    target.tvErrorExerciseRecordDetialCurrentNum = null;
    target.ivFeedback = null;
    target.ivErrorExerciseRecordFontSize = null;
    target.ivAddExerciseBook = null;
    target.rlSearchResultTitle = null;
    target.ivNoSearchBack = null;
    target.rlNoSearch = null;
  }
}
