/*
 * Looks up fourteen views of the mold test results layout by id and stores each one in the
 * matching field of the fragment. unbind later sets those fields to null. The constructor needs
 * the inflated layout as source. unbind may run once, and after it the binding keeps no reference
 * to the fragment.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.github.mikephil.charting.charts.LineChart;

public class MoldTestResultsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private MoldTestResultsFragment target;

  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class.
   * The quoted field name goes into that error, so a layout change fails at bind time with a clear
   * message rather than later as a null field.
   */
  @UiThread
  public MoldTestResultsFragment_ViewBinding(MoldTestResultsFragment target, View source) {
    this.target = target;

    target.llContrastivieTerm = Utils.findRequiredViewAsType(source, R.id.ll_contrastive_term, "field 'llContrastivieTerm'", LinearLayout.class);
    target.tvContrastiveTerm = Utils.findRequiredViewAsType(source, R.id.tv_contrastive_term, "field 'tvContrastiveTerm'", TextView.class);
    target.lcChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'lcChart'", LineChart.class);
    target.cpPager = Utils.findRequiredViewAsType(source, R.id.cp_pager, "field 'cpPager'", ViewPager.class);
    target.rvClassifyList = Utils.findRequiredViewAsType(source, R.id.rv_classify_list, "field 'rvClassifyList'", RecyclerView.class);
    target.tvYAxisUnit = Utils.findRequiredViewAsType(source, R.id.tv_yaxis_unit, "field 'tvYAxisUnit'", TextView.class);
    target.rlLegend = Utils.findRequiredViewAsType(source, R.id.rl_legend, "field 'rlLegend'", RelativeLayout.class);
    target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
    target.llTwoData = Utils.findRequiredViewAsType(source, R.id.ll_two_data, "field 'llTwoData'", LinearLayout.class);
    target.llOneData = Utils.findRequiredViewAsType(source, R.id.ll_one_data, "field 'llOneData'", LinearLayout.class);
    target.tvTotalGrade = Utils.findRequiredViewAsType(source, R.id.tv_total_grade, "field 'tvTotalGrade'", TextView.class);
    target.tvBeatThan = Utils.findRequiredViewAsType(source, R.id.tv_beat_than, "field 'tvBeatThan'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still nulled through
    // the copy. A second call then finds null and throws.
    MoldTestResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds the views of a layout it has
    // let go.
    target.llContrastivieTerm = null;
    target.tvContrastiveTerm = null;
    target.lcChart = null;
    target.cpPager = null;
    target.rvClassifyList = null;
    target.tvYAxisUnit = null;
    target.rlLegend = null;
    target.flEmpty = null;
    target.llTwoData = null;
    target.llOneData = null;
    target.tvTotalGrade = null;
    target.tvBeatThan = null;
    target.tvGrade = null;
    target.flLoading = null;
  }
}
