/*
 * Connects BaseSearchResultFragment's recyclerview field to the view with id recyclerView inside
 * the given root, failing if that view is missing or has the wrong type. unbind sets the field
 * back to null, and a second unbind throws.
 */
package com.dalrotia.view.fragment.searchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class BaseSearchResultFragment_ViewBinding implements Unbinder {
  private BaseSearchResultFragment target;

  @UiThread
  public BaseSearchResultFragment_ViewBinding(BaseSearchResultFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
