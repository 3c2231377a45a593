/*
 * Looks up the seven annotated view fields of SubjectMultiFragment in the inflated layout,
 * checking each against its declared class, and nulls all of them on unbind. The source view must
 * contain every id, because each lookup is required. unbind may be called only once: a second call
 * throws IllegalStateException.
 */
package com.dalrotia.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class SubjectMultiFragment_ViewBinding implements Unbinder {
  private SubjectMultiFragment target;

  @UiThread
  public SubjectMultiFragment_ViewBinding(SubjectMultiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another class. Layout edits must therefore keep these ids and widget types.
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", DalrotiaMagicIndicator.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewPager'", ViewPagerFixed.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
    target.bottomViewPager = Utils.findRequiredViewAsType(source, R.id.bottom_viewpager, "field 'bottomViewPager'", ViewPagerFixed.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    // Uses butterknife's R.id.title, matching the annotation on the fragment's title field.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'currentPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectMultiFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call fails here rather
    // than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null. onViewPagerScrollEvent checks
    // bottomViewPager for null so that it tolerates this state.
    target.topIndicator = null;
    target.topViewPager = null;
    target.bottomIndicator = null;
    target.bottomViewPager = null;
    target.errorView = null;
    target.title = null;
    target.currentPosition = null;
  }
}
