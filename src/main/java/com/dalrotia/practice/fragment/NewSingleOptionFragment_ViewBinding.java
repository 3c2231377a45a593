/*
 * Fills the two annotated view fields of NewSingleOptionFragment from the inflated layout, and
 * nulls them again on unbind.
 */
package com.dalrotia.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class NewSingleOptionFragment_ViewBinding implements Unbinder {
  private NewSingleOptionFragment target;

  @UiThread
  public NewSingleOptionFragment_ViewBinding(NewSingleOptionFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, when the id is absent or the view has the
    // wrong type.
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", RecyclerView.class);
    target.spaceHold = Utils.findRequiredView(source, R.id.holder_space, "field 'spaceHold'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSingleOptionFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options = null;
    target.spaceHold = null;
  }
}
