/*
 * Binds the new exercise book list fragment's tab layout and view pager by id. unbind nulls both
 * and throws if the bindings were already cleared.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.ui.libui.tablayout.SlidingTabLayout;

public class ExerciseBookListFragmentNew_ViewBinding implements Unbinder {
  private ExerciseBookListFragmentNew target;

  @UiThread
  public ExerciseBookListFragmentNew_ViewBinding(ExerciseBookListFragmentNew target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_exercise_book_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.bookPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'bookPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseBookListFragmentNew target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.bookPager = null;
  }
}
