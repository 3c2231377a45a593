/*
 * Binds the options RecyclerView from the inflated layout to the fragment and clears it on unbind.
 */
package com.dalrotia.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class NewMaterialExerciseFrament_ViewBinding implements Unbinder {
  private NewMaterialExerciseFrament target;

  @UiThread
  public NewMaterialExerciseFrament_ViewBinding(NewMaterialExerciseFrament target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not a RecyclerView.
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMaterialExerciseFrament target = this.target;
    // Calling unbind twice throws rather than nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options = null;
  }
}
