/*
 * Attaches the material fragment's two TextViews on top of the base class's bindings, and unbind
 * clears them again. Binding fails if either view id is missing from source.
 */
package com.dalrotia.view.fragment.exerciserecord;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class ErrorMaterialExerciseFragment_ViewBinding extends BaseErrorRecordFragment_ViewBinding {
  private ErrorMaterialExerciseFragment target;

  @UiThread
  public ErrorMaterialExerciseFragment_ViewBinding(ErrorMaterialExerciseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvMypaperExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_mypaper_exercise_title, "field 'tvMypaperExerciseTitle'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorMaterialExerciseFragment target = this.target;
    // A second unbind call fails here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMypaperExerciseTitle = null;
    target.tvMaterial = null;

    // The subclass fields are cleared first, then the parent clears its own bindings.
    super.unbind();
  }
}
