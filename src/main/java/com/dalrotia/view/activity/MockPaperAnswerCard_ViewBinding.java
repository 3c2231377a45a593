/*
 * Binds the answer card's views to its fields. The two-argument constructor looks up each required
 * view under a root view and casts it to the field's type, and the one-argument form uses the
 * activity's window decor view as that root. unbind clears every bound field and the stored
 * target.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class MockPaperAnswerCard_ViewBinding implements Unbinder {
  private MockPaperAnswerCard target;

  @UiThread
  public MockPaperAnswerCard_ViewBinding(MockPaperAnswerCard target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockPaperAnswerCard_ViewBinding(MockPaperAnswerCard target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.titleAnswerCard = Utils.findRequiredViewAsType(source, R.id.title_answer_card, "field 'titleAnswerCard'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.submitPager = Utils.findRequiredViewAsType(source, R.id.submit_pager, "field 'submitPager'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockPaperAnswerCard target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the target was
    // already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rightImg = null;
    target.titleAnswerCard = null;
    target.llRight = null;
    target.submitPager = null;
  }
}
