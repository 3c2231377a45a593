/*
 * Binds the activity's five view fields from a layout root and clears them again. The one-argument
 * constructor uses the window's decor view as that root. Each required lookup throws if the id is
 * absent, and the typed lookups also throw if the view has the wrong type. unbind may run only
 * once, because it clears the stored target.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.dalrotia.view.widget.droptablayout.SlidingTabLayoutWithDrop;

public class ExerciseBookshelfActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private ExerciseBookshelfActivity target;

  @UiThread
  public ExerciseBookshelfActivity_ViewBinding(ExerciseBookshelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseBookshelfActivity_ViewBinding(ExerciseBookshelfActivity target, View source) {
    this.target = target;

    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.no_scroll_view_pager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.exercise_drop_menu, "field 'dropDownMenu'", SlidingTabLayoutWithDrop.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    // Bound as a plain View, so no type check is made for this field.
    target.ll_exercise_drop = Utils.findRequiredView(source, R.id.ll_exercise_drop, "field 'll_exercise_drop'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseBookshelfActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noScrollViewPager = null;
    target.dropDownMenu = null;
    target.commonTitleBar = null;
    target.ll_exercise_drop = null;
    target.recyclerView = null;
  }
}
