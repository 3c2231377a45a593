/*
 * Wires the seven views of the error-record detail screen to the activity's fields by id and
 * releases them on unbind. Given only an activity, it searches the window's decor view, so the
 * content view must already be set. Each lookup throws if the id is missing or the view is not of
 * the expected class, and the quoted field name appears in that error.
 */
package com.dalrotia.view.activity.exerciserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class ErrorExerciseRecordDetialActivity_ViewBinding implements Unbinder {
  private ErrorExerciseRecordDetialActivity target;

  @UiThread
  public ErrorExerciseRecordDetialActivity_ViewBinding(ErrorExerciseRecordDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorExerciseRecordDetialActivity_ViewBinding(ErrorExerciseRecordDetialActivity target,
      View source) {
    // The activity reference is kept only so that unbind can null the same fields later.
    this.target = target;

    target.vpErrorExerciseRecordDetialPager = Utils.findRequiredViewAsType(source, R.id.vp_error_exercise_record_detial_pager, "field 'vpErrorExerciseRecordDetialPager'", ViewPager.class);
    target.ivErrorExerciseRecordDeitalBack = Utils.findRequiredViewAsType(source, R.id.iv_error_exercise_record_deital_back, "field 'ivErrorExerciseRecordDeitalBack'", ImageView.class);
    target.tvErrorExerciseRecordDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_exercise_record_detial_title, "field 'tvErrorExerciseRecordDetialTitle'", TextView.class);
    target.tvErrorExerciseRecordDetialCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_error_exercise_record_detial_current_num, "field 'tvErrorExerciseRecordDetialCurrentNum'", TextView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivErrorExerciseRecordFontSize = Utils.findRequiredViewAsType(source, R.id.iv_error_exercise_record_font_size, "field 'ivErrorExerciseRecordFontSize'", ImageView.class);
    target.ivAddExerciseBook = Utils.findRequiredViewAsType(source, R.id.iv_add_exercise_book, "field 'ivAddExerciseBook'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorExerciseRecordDetialActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, and any code that reads them
    // afterwards gets null.
    target.vpErrorExerciseRecordDetialPager = null;
    target.ivErrorExerciseRecordDeitalBack = null;
    target.tvErrorExerciseRecordDetialTitle = null;
    target.tvErrorExerciseRecordDetialCurrentNum = null;
    target.ivFeedback = null;
    target.ivErrorExerciseRecordFontSize = null;
    target.ivAddExerciseBook = null;
  }
}
