/*
 * Binds ExerciseBookShelfFragment's recyclerView and refreshLayout fields to the views with ids
 * recycle_noloadmore and srl_refresh, failing when either is missing or of the wrong type; unbind
 * nulls both fields and throws if called again.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExerciseBookShelfFragment_ViewBinding implements Unbinder {
  private ExerciseBookShelfFragment target;

  @UiThread
  public ExerciseBookShelfFragment_ViewBinding(ExerciseBookShelfFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_noloadmore, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseBookShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this field is null, the fragment's network callbacks return early instead of finishing
    // the refresh.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
