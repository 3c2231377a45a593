/*
 * Binds views found in a layout tree onto fields of a ShenLunPracticeActivity and routes taps on
 * five views to that activity's single onClick method. unbind reverses this by clearing the fields
 * and detaching the listeners. The instance is built once; unbind may then run once, and a second
 * call throws. Every lookup is required, so a missing id or a view of the wrong class makes
 * construction fail.
 */
package com.dalrotia.view.activity.shenlun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.dalrotia.view.widget.timerview.TimerView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class ShenLunPracticeActivity_ViewBinding implements Unbinder {
  private ShenLunPracticeActivity target;

  /**
   * These five fields hold only the views that get click listeners, so unbind can detach them
   * later; of these, only perExerciseCountUpRl is also stored on the activity.
   */
  private View perExerciseCountUpRlView;

  private View backView;

  private View fontSizeView;

  private View flagRlView;

  private View answerCardRlView;

  @UiThread
  public ShenLunPracticeActivity_ViewBinding(ShenLunPracticeActivity target) {
    // Searches the whole window, so the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenLunPracticeActivity_ViewBinding(final ShenLunPracticeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error raised when the id is missing or the view
    // has another class.
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", DalrotiaMagicIndicator.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewPager'", ViewPagerFixed.class);
    target.bottomIndicator = Utils.findRequiredViewAsType(source, R.id.bottom_indicator, "field 'bottomIndicator'", CircleIndicator.class);
    target.bottomViewPager = Utils.findRequiredViewAsType(source, R.id.bottom_viewpager, "field 'bottomViewPager'", ViewPagerFixed.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", RelativeLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottombar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ll_time_view, "field 'timerView'", TimerView.class);
    target.draftPaper = Utils.findRequiredViewAsType(source, R.id.draft_paper, "field 'draftPaper'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.collectRl = Utils.findRequiredViewAsType(source, R.id.collectRl, "field 'collectRl'", RelativeLayout.class);
    target.currentPosition = Utils.findRequiredViewAsType(source, R.id.currentPosition, "field 'currentPosition'", TextView.class);
    target.tvShenLunHint = Utils.findRequiredViewAsType(source, R.id.tv_shenlun_hint, "field 'tvShenLunHint'", TextView.class);
    // A single lookup serves both the field and the click binding, and castView then checks the
    // class of the view it found.
    view = Utils.findRequiredView(source, R.id.per_exercise_count_up_rl, "field 'perExerciseCountUpRl' and method 'onClick'");
    target.perExerciseCountUpRl = Utils.castView(view, R.id.per_exercise_count_up_rl, "field 'perExerciseCountUpRl'", RelativeLayout.class);
    perExerciseCountUpRlView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap reaches onClick once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so that method has to tell the views
        // apart by the View it receives.
        target.onClick(p0);
      }
    });
    // This id comes from com.pelvavex.live.R and the title id from butterknife.R, yet each must still
    // exist in the searched tree, since a required lookup throws when the view is missing.
    view = Utils.findRequiredView(source, com.pelvavex.live.R.id.back, "method 'onClick'");
    // Back is bound only for its click, so no field on the activity refers to it.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_size, "method 'onClick'");
    fontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flagRl, "method 'onClick'");
    flagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerCardRl, "method 'onClick'");
    answerCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, and the null check makes a second unbind
    // fail at once rather than dereferencing null views.
    ShenLunPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the old view tree.
    target.topIndicator = null;
    target.topViewPager = null;
    target.bottomIndicator = null;
    target.bottomViewPager = null;
    target.errorView = null;
    target.titlebar = null;
    target.bottombar = null;
    target.title = null;
    target.timerView = null;
    target.draftPaper = null;
    target.flag = null;
    target.collectRl = null;
    target.currentPosition = null;
    target.tvShenLunHint = null;
    target.perExerciseCountUpRl = null;

    // Each listener captures the final target, so a view that outlives the binding would keep the
    // activity reachable until its listener is removed.
    perExerciseCountUpRlView.setOnClickListener(null);
    perExerciseCountUpRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
    flagRlView.setOnClickListener(null);
    flagRlView = null;
    answerCardRlView.setOnClickListener(null);
    answerCardRlView = null;
  }
}
