/*
 * Looks up twelve views of the analysis layout and assigns them to the activity's fields, then
 * clears them again in unbind. No click listeners are set here; the activity registers its own in
 * initListener. unbind may run once: after target is nulled, a second call throws
 * IllegalStateException.
 */
package com.dalrotia.view.activity.shenlun.mock;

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

public class MockShenLunAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MockShenLunAnalysisActivity target;

  @UiThread
  public MockShenLunAnalysisActivity_ViewBinding(MockShenLunAnalysisActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockShenLunAnalysisActivity_ViewBinding(MockShenLunAnalysisActivity target, View source) {
    // Stored first so unbind can later reach the activity whose fields it clears.
    this.target = target;

    // Ids come from three R classes: com.pelvavex.live, butterknife and com.dalrotia.questions. Each
    // lookup throws if its view is missing or has the wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.fromWhere = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'fromWhere'", TextView.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.currentPosition, "field 'currentPosition'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.collect, "field 'collect'", ImageView.class);
    target.fontSize = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.font_size, "field 'fontSize'", ImageView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.feed_back, "field 'feedBack'", ImageView.class);
    target.splitView = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.split_view, "field 'splitView'", SplitView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.top_indicator, "field 'topIndicator'", DalrotiaMagicIndicator.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.top_viewpager, "field 'topViewPager'", ViewPagerFixed.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
    target.bottomViewPager = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.bottom_viewpager, "field 'bottomViewPager'", ViewPagerFixed.class);
    target.errorView = Utils.findRequiredViewAsType(source, com.dalrotia.questions.R.id.error_view, "field 'errorView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockShenLunAnalysisActivity target = this.target;
    // A second unbind fails here rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled, so the activity holds no view references
    // after unbind.
    target.back = null;
    target.fromWhere = null;
    target.currentPosition = null;
    target.collect = null;
    target.fontSize = null;
    target.feedBack = null;
    target.splitView = null;
    target.topIndicator = null;
    target.topViewPager = null;
    target.bottomIndicator = null;
    target.bottomViewPager = null;
    target.errorView = null;
  }
}
