/*
 * Binds MockExamListActivity's six views with ButterKnife: the constructor finds each view by id
 * under a root view, checks its type and assigns it to the activity's field. unbind nulls those
 * fields and can run only once per binding object.
 */
package com.dalrotia.view.activity.mockExam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class MockExamListActivity_ViewBinding implements Unbinder {
  private MockExamListActivity target;

  @UiThread
  public MockExamListActivity_ViewBinding(MockExamListActivity target) {
    // The default root is the window's decor view, so the activity's content view must already be
    // set when this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamListActivity_ViewBinding(MockExamListActivity target, View source) {
    this.target = target;

    // The string only labels the error thrown when the id is missing or the view has another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", NoScrollViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleIvBack = Utils.findRequiredViewAsType(source, R.id.title_iv_back, "field 'titleIvBack'", ImageView.class);
    target.backDescribe = Utils.findRequiredViewAsType(source, R.id.tv_title_back_describle, "field 'backDescribe'", TextView.class);
    target.tabsMagic = Utils.findRequiredViewAsType(source, R.id.tabsMagic, "field 'tabsMagic'", DalrotiaMagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; this binding sets no listeners, so there is nothing
    // to detach.
    target.mPager = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.titleIvBack = null;
    target.backDescribe = null;
    target.tabsMagic = null;
  }
}
