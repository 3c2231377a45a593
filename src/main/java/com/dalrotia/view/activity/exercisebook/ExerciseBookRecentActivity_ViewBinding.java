/*
 * Binds the RecyclerView with id recyclerView from the given root into the activity's studyRecord
 * field, on top of the base refresh binding. unbind clears that field before the base class clears
 * its own fields.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseRefreshActivity_ViewBinding;
import com.dalrotia.questions.R;

public class ExerciseBookRecentActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private ExerciseBookRecentActivity target;

  @UiThread
  public ExerciseBookRecentActivity_ViewBinding(ExerciseBookRecentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseBookRecentActivity_ViewBinding(ExerciseBookRecentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.studyRecord = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'studyRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExerciseBookRecentActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyRecord = null;

    super.unbind();
  }
}
