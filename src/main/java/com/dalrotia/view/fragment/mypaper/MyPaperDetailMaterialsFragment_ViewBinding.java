/*
 * Connects the four annotated view fields of MyPaperDetailMaterialsFragment to views looked up by
 * id in the source view, on top of the base-class binding, and clears them again on unbind.
 */
package com.dalrotia.view.fragment.mypaper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.SplitView;

public class MyPaperDetailMaterialsFragment_ViewBinding extends BaseMyPaperExerciseFragment_ViewBinding {
  private MyPaperDetailMaterialsFragment target;

  @UiThread
  public MyPaperDetailMaterialsFragment_ViewBinding(MyPaperDetailMaterialsFragment target,
      View source) {
    // The parent binding runs first, so the inherited recyclerView is set before these lookups.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all four views.
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.tvMaterialoption = Utils.findRequiredViewAsType(source, R.id.tv_mypaper_exercise_title, "field 'tvMaterialoption'", TextView.class);
    target.handler = Utils.findRequiredViewAsType(source, R.id.handler, "field 'handler'", ImageButton.class);
    target.split = Utils.findRequiredViewAsType(source, R.id.split, "field 'split'", SplitView.class);
  }

  @Override
  public void unbind() {
    MyPaperDetailMaterialsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaterial = null;
    target.tvMaterialoption = null;
    target.handler = null;
    target.split = null;

    // This class's fields are cleared before the parent clears its own.
    super.unbind();
  }
}
