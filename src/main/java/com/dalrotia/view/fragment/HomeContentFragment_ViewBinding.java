/*
 * Connects a HomeContentFragment's six view fields to views found under a given root view, and
 * later clears them again. The constructor looks up each view by id and checks its type. unbind
 * sets every field back to null and can succeed only once for each binding object.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.HomeHeadView;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message, so a layout missing any of these ids
    // fails right here.
    target.mainHeadView = Utils.findRequiredViewAsType(source, R.id.main_head_view, "field 'mainHeadView'", HomeHeadView.class);
    target.commonRecycleView = Utils.findRequiredViewAsType(source, R.id.main_no_scroll_view, "field 'commonRecycleView'", RecyclerView.class);
    target.teacherRecommend = Utils.findRequiredViewAsType(source, R.id.rl_teacher_recommend, "field 'teacherRecommend'", RelativeLayout.class);
    target.rlPaper = Utils.findRequiredViewAsType(source, R.id.rl_paper_rl, "field 'rlPaper'", RelativeLayout.class);
    target.llToExamPaper = Utils.findRequiredViewAsType(source, R.id.ll_to_exam_paper, "field 'llToExamPaper'", LinearLayout.class);
    target.aiPracticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ai_practice_title, "field 'aiPracticeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment before it clears the fragment's fields.
    this.target = null;

    target.mainHeadView = null;
    target.commonRecycleView = null;
    target.teacherRecommend = null;
    target.rlPaper = null;
    target.llToExamPaper = null;
    target.aiPracticeTitle = null;
  }
}
