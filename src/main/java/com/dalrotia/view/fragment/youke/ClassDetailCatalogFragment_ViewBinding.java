/*
 * Connects ClassDetailCatalogFragment to its layout by finding the RecyclerView with id
 * rv_class_menu and assigning it to rvClassMenu; unbind clears that reference.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class ClassDetailCatalogFragment_ViewBinding implements Unbinder {
  private ClassDetailCatalogFragment target;

  @UiThread
  public ClassDetailCatalogFragment_ViewBinding(ClassDetailCatalogFragment target,
      View source) {
    this.target = target;

    target.rvClassMenu = Utils.findRequiredViewAsType(source, R.id.rv_class_menu, "field 'rvClassMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailCatalogFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassMenu = null;
  }
}
