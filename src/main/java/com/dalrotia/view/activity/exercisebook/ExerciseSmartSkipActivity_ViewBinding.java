/*
 * Looks up three views of ExerciseSmartSkipActivity under a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root. Each lookup throws if the id is missing or the
 * view has another class, and the quoted field name appears in that error.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

public class ExerciseSmartSkipActivity_ViewBinding implements Unbinder {
  private ExerciseSmartSkipActivity target;

  @UiThread
  public ExerciseSmartSkipActivity_ViewBinding(ExerciseSmartSkipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseSmartSkipActivity_ViewBinding(ExerciseSmartSkipActivity target, View source) {
    this.target = target;

    target.llCheckNext = Utils.findRequiredViewAsType(source, R.id.ll_check_next, "field 'llCheckNext'", LinearLayout.class);
    target.checkNext = Utils.findRequiredViewAsType(source, R.id.checkbox_next_hint, "field 'checkNext'", CheckBox.class);
    target.shapeTextView = Utils.findRequiredViewAsType(source, R.id.shape_text_view, "field 'shapeTextView'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: the stored target is cleared before the fields are nulled, so a
    // second call finds null and throws.
    ExerciseSmartSkipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCheckNext = null;
    target.checkNext = null;
    target.shapeTextView = null;
  }
}
