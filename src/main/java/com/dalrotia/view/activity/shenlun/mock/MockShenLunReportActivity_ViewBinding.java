/*
 * Connects MockShenLunReportActivity's view fields and click handling to its inflated layout, and
 * undoes both on unbind. The constructor looks up each view by resource id and stores ten of them
 * in the activity's fields. It also attaches a debouncing listener to five views, and each
 * listener forwards the clicked view to the activity's single onClick. Those five views are also
 * kept in this object's own fields, so unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class MockShenLunReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private MockShenLunReportActivity target;

  /**
   * Listened views are held here only so unbind can remove their listeners; the back and
   * ll_download views have listeners but no activity field.
   */
  private View view7f0901e6;

  private View view7f090060;

  private View view7f0902fe;

  private View view7f09005f;

  private View view7f090319;

  @UiThread
  public MockShenLunReportActivity_ViewBinding(MockShenLunReportActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockShenLunReportActivity_ViewBinding(final MockShenLunReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent from source, and its string names the
    // field in that error; the AsType and castView variants also fail when the view is of another
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.score_report_aty_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the moreIcon field and its click binding, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.ic_more, "field 'moreIcon' and method 'onClick'");
    target.moreIcon = Utils.castView(view, R.id.ic_more, "field 'moreIcon'", ImageView.class);
    view7f0901e6 = view;
    // All five listeners pass the clicked view to the same onClick, so the activity must tell them
    // apart by id; the debouncing base class drops taps repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backDescribe, "field 'backDescribe' and method 'onClick'");
    target.backDescribe = Utils.castView(view, R.id.backDescribe, "field 'backDescribe'", TextView.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_analysis, "field 'llAllAnalysis' and method 'onClick'");
    target.llAllAnalysis = Utils.castView(view, R.id.ll_all_analysis, "field 'llAllAnalysis'", LinearLayout.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleQuestion = Utils.findRequiredViewAsType(source, R.id.recycle_question, "field 'recycleQuestion'", RecyclerView.class);
    target.cardPager = Utils.findRequiredViewAsType(source, R.id.card_pager, "field 'cardPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewErrorView.class);
    target.mllContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mllContent'", LinearLayout.class);
    target.mDownloadTip = Utils.findRequiredViewAsType(source, R.id.download_tip, "field 'mDownloadTip'", ImageView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    // This id comes from the com.pelvavex.live R class, so the inflated layout must contain that
    // view.
    view = Utils.findRequiredView(source, com.pelvavex.live.R.id.back, "method 'onClick'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    view7f090319 = view;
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
    MockShenLunReportActivity target = this.target;
    // A second unbind throws here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding no longer refers to the activity.
    this.target = null;

    target.tvTitle = null;
    target.moreIcon = null;
    target.backDescribe = null;
    target.llAllAnalysis = null;
    target.recycleQuestion = null;
    target.cardPager = null;
    target.emptyView = null;
    target.mllContent = null;
    target.mDownloadTip = null;
    target.mPbProgress = null;

    // Each anonymous listener captures target, so removing them stops a view that outlives the
    // activity from keeping it reachable.
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
  }
}
