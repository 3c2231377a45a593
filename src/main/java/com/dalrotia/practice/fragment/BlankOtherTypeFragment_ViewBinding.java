/*
 * Binds the fragment's text view from the inflated layout and clears it again on unbind.
 */
package com.dalrotia.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class BlankOtherTypeFragment_ViewBinding implements Unbinder {
  private BlankOtherTypeFragment target;

  @UiThread
  public BlankOtherTypeFragment_ViewBinding(BlankOtherTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.exerciseOtherType = Utils.findRequiredViewAsType(source, R.id.exercise_other_type, "field 'exerciseOtherType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankOtherTypeFragment target = this.target;
    // A second unbind fails fast instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseOtherType = null;
  }
}
