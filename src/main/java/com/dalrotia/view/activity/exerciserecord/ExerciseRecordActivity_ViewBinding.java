/*
 * Binds the record screen's title bar, heading text, app bar, tab indicator and pager from a root
 * view into the activity's fields, and nulls them on unbind. The single-argument constructor
 * starts the search at the window's decor view. A missing id or a wrong view class stops
 * construction with an exception that names the field.
 */
package com.dalrotia.view.activity.exerciserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class ExerciseRecordActivity_ViewBinding implements Unbinder {
  private ExerciseRecordActivity target;

  @UiThread
  public ExerciseRecordActivity_ViewBinding(ExerciseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordActivity_ViewBinding(ExerciseRecordActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tvExerciseRecord = Utils.findRequiredViewAsType(source, R.id.tv_exercise_record, "field 'tvExerciseRecord'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The tab indicator is looked up as DalrotiaMagicIndicator, so the layout's tab_layout view
    // must be that class or a subclass.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DalrotiaMagicIndicator.class);
    target.vpExciseRecord = Utils.findRequiredViewAsType(source, R.id.vp_excise_record, "field 'vpExciseRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordActivity target = this.target;
    // A second unbind throws because the stored target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tvExerciseRecord = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.vpExciseRecord = null;
  }
}
