/*
 * Butter Knife binding for BaseMyPaperExerciseFragment. The constructor finds the recyclerView
 * view in the given root and assigns it to the fragment's field, and unbind clears that field
 * again. Both run on the UI thread, and unbind may be called only once.
 */
package com.dalrotia.view.fragment.mypaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

/**
 * Binds the question list shared by every my-paper question page.
 */
public class BaseMyPaperExerciseFragment_ViewBinding implements Unbinder {
  private BaseMyPaperExerciseFragment target;

  @UiThread
  public BaseMyPaperExerciseFragment_ViewBinding(BaseMyPaperExerciseFragment target, View source) {
    this.target = target;

    // The lookup throws with a message naming the field when the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyPaperExerciseFragment target = this.target;
    // A null target marks a finished unbind, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
