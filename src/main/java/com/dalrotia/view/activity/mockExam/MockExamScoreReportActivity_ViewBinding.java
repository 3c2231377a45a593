/*
 * Binds MockExamScoreReportActivity's views with ButterKnife and wires six of them to the
 * activity's single onClick. Some views are only assigned to fields, some are both fields and
 * click targets, and three (back, tv_all_analysis, ll_download) are click targets with no field.
 * Each clickable view is kept in a field here so unbind can detach its listener after nulling the
 * activity's fields.
 */
package com.dalrotia.view.activity.mockExam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.ScoreView;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class MockExamScoreReportActivity_ViewBinding implements Unbinder {
  private MockExamScoreReportActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners; views that get no
   * listener are not kept here.
   */
  private View compareTargetView;
  private View parseCourseBtnView;
  private View errorAnalysisView;
  private View backView;
  private View tvAllAnalysisView;
  private View llDownloadView;

  @UiThread
  public MockExamScoreReportActivity_ViewBinding(MockExamScoreReportActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamScoreReportActivity_ViewBinding(final MockExamScoreReportActivity target,
      View source) {
    // target is final because every anonymous click listener below captures it.
    this.target = target;

    // This local is reused for each clickable view: it is found once, optionally cast into a
    // field, stored, and given a listener.
    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.score_report_aty_title, "field 'pageTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.scoreReportCard = Utils.findRequiredViewAsType(source, R.id.mock_exam_score_report_card, "field 'scoreReportCard'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.difficulty = Utils.findRequiredViewAsType(source, R.id.difficulty, "field 'difficulty'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreView'", ScoreView.class);
    // Lookup and cast are separate steps so one view instance both fills the field and receives
    // the listener; the message names both uses for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.compare_target, "field 'compareTarget' and method 'onClick'");
    target.compareTarget = Utils.castView(view, R.id.compare_target, "field 'compareTarget'", TextView.class);
    compareTargetView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before its posted
    // re-enable runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same onClick with the clicked view, so the activity
        // must tell the sources apart from that view.
        target.onClick(p0);
      }
    });
    target.correctRate = Utils.findRequiredViewAsType(source, R.id.correct_rate, "field 'correctRate'", TextView.class);
    target.averageScore = Utils.findRequiredViewAsType(source, R.id.average_score, "field 'averageScore'", TextView.class);
    target.maxScore = Utils.findRequiredViewAsType(source, R.id.max_score, "field 'maxScore'", TextView.class);
    target.defeatRate = Utils.findRequiredViewAsType(source, R.id.defeat_rate, "field 'defeatRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_parse_course, "field 'parseCourseBtn' and method 'onClick'");
    target.parseCourseBtn = Utils.castView(view, R.id.card_parse_course, "field 'parseCourseBtn'", CardView.class);
    parseCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", DalrotiaMagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
    view = Utils.findRequiredView(source, R.id.tv_error_analysis, "field 'errorAnalysis' and method 'onClick'");
    target.errorAnalysis = Utils.castView(view, R.id.tv_error_analysis, "field 'errorAnalysis'", TextView.class);
    errorAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDownloadTip = Utils.findRequiredViewAsType(source, R.id.download_tip, "field 'mDownloadTip'", ImageView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    // This view has no field on the activity; its message names only the method, and backView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_analysis, "method 'onClick'");
    tvAllAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_download is wired like the others; mDownloadTip and mPbProgress above are plain fields
    // with no click handling.
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    llDownloadView = view;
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
    MockExamScoreReportActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, including the three view-only and three click-target fields, so the
    // activity keeps no view references after unbind.
    target.pageTitle = null;
    target.appBarLayout = null;
    target.scoreReportCard = null;
    target.title = null;
    target.submitTime = null;
    target.difficulty = null;
    target.duration = null;
    target.scoreView = null;
    target.compareTarget = null;
    target.correctRate = null;
    target.averageScore = null;
    target.maxScore = null;
    target.defeatRate = null;
    target.parseCourseBtn = null;
    target.tabs = null;
    target.viewPager = null;
    target.emptyView = null;
    target.errorAnalysis = null;
    target.mDownloadTip = null;
    target.mPbProgress = null;

    // Each listener captured the activity, so it is removed before the stored view is dropped;
    // otherwise the views would keep referencing the activity through target.
    compareTargetView.setOnClickListener(null);
    compareTargetView = null;
    parseCourseBtnView.setOnClickListener(null);
    parseCourseBtnView = null;
    errorAnalysisView.setOnClickListener(null);
    errorAnalysisView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvAllAnalysisView.setOnClickListener(null);
    tvAllAnalysisView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
  }
}
