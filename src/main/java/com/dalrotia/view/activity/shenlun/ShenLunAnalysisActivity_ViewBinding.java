/*
 * Binds ShenLunAnalysisActivity's view fields to views found by id, and clears them again on
 * unbind. The constructor looks up each view under a root and assigns it. Most ids come from
 * com.dalrotia.questions.R, and back and title from other R classes. unbind() nulls every field it
 * set and may run only once.
 */
package com.dalrotia.view.activity.shenlun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.pelvavex.live.R;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class ShenLunAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards marks the binding as cleared.
   */
  private ShenLunAnalysisActivity target;

  @UiThread
  public ShenLunAnalysisActivity_ViewBinding(ShenLunAnalysisActivity target) {
    // Searches from the window's decor view, so these views must all be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenLunAnalysisActivity_ViewBinding(ShenLunAnalysisActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has another class. A failure stops the assignments that follow it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The view with butterknife's R.id.title is stored as fromWhere. The activity treats a click
    // on it the same as back.
    target.fromWhere = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'fromWhere'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.currentPosition, "field 'currentPosition'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.collect, "field 'collect'", ImageView.class);
    target.fontSize = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.font_size, "field 'fontSize'", ImageView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.feed_back, "field 'feedBack'", ImageView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.top_indicator, "field 'topIndicator'", DalrotiaMagicIndicator.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.top_viewpager, "field 'topViewPager'", ViewPagerFixed.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
    target.bottomViewPager = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.bottom_viewpager, "field 'bottomViewPager'", ViewPagerFixed.class);
    target.errorView = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.error_view, "field 'errorView'", ViewErrorView.class);
    target.splitView = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.split_view, "field 'splitView'", SplitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenLunAnalysisActivity target = this.target;
    // Throws on a repeated unbind() instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before the fields are reset; the local copy still reaches the activity.
    this.target = null;

    // Nulling each field lets the views be released even if the activity object is still
    // referenced.
    target.back = null;
    target.fromWhere = null;
    target.currentPosition = null;
    target.collect = null;
    target.fontSize = null;
    target.feedBack = null;
    target.topIndicator = null;
    target.topViewPager = null;
    target.bottomIndicator = null;
    target.bottomViewPager = null;
    target.errorView = null;
    target.splitView = null;
  }
}
