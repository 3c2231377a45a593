/*
 * Binds the four views added by MaterialsAnalysisFragment after the parent binding has set up the
 * inherited fields. unbind clears this class's fields first and then calls the parent to clear the
 * rest.
 */
package com.dalrotia.view.fragment.analysis;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class MaterialsAnalysisFragment_ViewBinding extends BaseAnalysisFragment_ViewBinding {
  private MaterialsAnalysisFragment target;



  @UiThread
  public MaterialsAnalysisFragment_ViewBinding(MaterialsAnalysisFragment target, View source) {
    // The parent constructor runs first and binds the inherited fields from the same root view.
    super(target, source);
    this.target = target;

    target.tvMypaperExerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_mypaper_exercise_title, "field 'tvMypaperExerciseTitle'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.rlMaterialExercise = Utils.findRequiredViewAsType(source, R.id.rl_material_exercise, "field 'rlMaterialExercise'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
  }

  @Override
  public void unbind() {
    MaterialsAnalysisFragment target = this.target;
    // A second unbind throws here, before any field or the parent binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMypaperExerciseTitle = null;
    target.tvMaterial = null;
    target.rlMaterialExercise = null;
    target.errorView = null;

    // The parent is called last, so the inherited fields are cleared after this class's own.
    super.unbind();
  }
}
