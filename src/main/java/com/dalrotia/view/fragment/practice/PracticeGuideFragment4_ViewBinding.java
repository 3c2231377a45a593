/*
 * Connects PracticeGuideFragment4 to its inflated layout. The constructor looks up each annotated
 * view by id in source, stores it in the fragment's fields and wires the begin_practice view to
 * the fragment's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.dalrotia.view.fragment.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class PracticeGuideFragment4_ViewBinding implements Unbinder {
  private PracticeGuideFragment4 target;

  private View view2131296376;

  @UiThread
  public PracticeGuideFragment4_ViewBinding(final PracticeGuideFragment4 target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // rather than later in initData.
    target.anchorTop = Utils.findRequiredViewAsType(source, R.id.anchor_top, "field 'anchorTop'", LinearLayout.class);
    target.anchorTopDesc = Utils.findRequiredViewAsType(source, R.id.anchor_top_desc, "field 'anchorTopDesc'", ImageView.class);
    target.collectRl = Utils.findRequiredViewAsType(source, R.id.collectRl, "field 'collectRl'", RelativeLayout.class);
    target.anchorBottom = Utils.findRequiredViewAsType(source, R.id.anchor_bottom, "field 'anchorBottom'", LinearLayout.class);
    target.perExerciseCountRl = Utils.findRequiredViewAsType(source, R.id.per_exercise_count_up_rl, "field 'perExerciseCountRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.begin_practice, "method 'onClick'");
    // Kept so unbind can detach the click listener from the same view.
    view2131296376 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view to
    // target.onClick.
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
    PracticeGuideFragment4 target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorTop = null;
    target.anchorTopDesc = null;
    target.collectRl = null;
    target.anchorBottom = null;
    target.perExerciseCountRl = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
