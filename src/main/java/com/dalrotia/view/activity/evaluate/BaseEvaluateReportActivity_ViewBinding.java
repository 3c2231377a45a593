/*
 * Connects the nine annotated view fields of BaseEvaluateReportActivity to the views with the
 * matching ids under a root view, and sets them all back to null in unbind. Every lookup is
 * required, so a layout missing any of these ids, or holding a view of a different type, fails as
 * soon as binding runs. A subclass that inherits these fields gets them filled by this same class.
 */
package com.dalrotia.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.EvaluateCompositeReportCard;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class BaseEvaluateReportActivity_ViewBinding implements Unbinder {
  private BaseEvaluateReportActivity target;

  @UiThread
  public BaseEvaluateReportActivity_ViewBinding(BaseEvaluateReportActivity target) {
    // This uses the window's decor view as the root, so the report layout must already be the
    // content view when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseEvaluateReportActivity_ViewBinding(BaseEvaluateReportActivity target, View source) {
    this.target = target;

    // Each call pairs the field with its id and a field label that the required lookup can use in
    // its failure message.
    target.rcyEvaluateReport = Utils.findRequiredViewAsType(source, R.id.rcy_evaluate_report, "field 'rcyEvaluateReport'", RecyclerView.class);
    target.evaluateReportCard = Utils.findRequiredViewAsType(source, R.id.evaluate_report_card, "field 'evaluateReportCard'", EvaluateCompositeReportCard.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.report_appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapseTitle = Utils.findRequiredViewAsType(source, R.id.collapse_title, "field 'collapseTitle'", CollapsingToolbarLayout.class);
    // viewBackground is declared as a plain View, so it needs no type check or cast, unlike the
    // other fields.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.tvErrorAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_error_analysis, "field 'tvErrorAnalysis'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEvaluateReportActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; code that runs after
    // unbind and touches these fields will meet nulls.
    target.rcyEvaluateReport = null;
    target.evaluateReportCard = null;
    target.appBarLayout = null;
    target.commonTitleBar = null;
    target.toolbar = null;
    target.collapseTitle = null;
    target.viewBackground = null;
    target.tvErrorAnalysis = null;
    target.emptyView = null;
  }
}
