/*
 * Binds the card fragment's seven view fields to the views found by id in the inflated layout and
 * clears them again on unbind. The constructor fills every field at once, and unbind nulls the
 * same fields so the fragment keeps no references to old views. The binding can be cleared only
 * once.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class MoldTestCardFragment_ViewBinding implements Unbinder {
  private MoldTestCardFragment target;

  @UiThread
  public MoldTestCardFragment_ViewBinding(MoldTestCardFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvNumberOfTime = Utils.findRequiredViewAsType(source, R.id.tv_number_of_time, "field 'tvNumberOfTime'", TextView.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDegreeOfDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_degree_of_difficulty, "field 'tvDegreeOfDifficulty'", TextView.class);
    target.tvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'tvWinRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoldTestCardFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.llRoot = null;
    target.tvNumberOfTime = null;
    target.tvTestName = null;
    target.tvUsedTime = null;
    target.tvScore = null;
    target.tvDegreeOfDifficulty = null;
    target.tvWinRate = null;
  }
}
