/*
 * Connects LiveClassDetailsActivity's view fields to the views in its layout, and later releases
 * them. The constructor looks up each of the twenty-eight views by resource id and assigns it
 * straight into the matching activity field. unbind() clears every one of those fields and the
 * stored activity reference. The stored activity is the only state this class keeps, and unbind()
 * must come after construction and at most once.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.flyco.tablayout.SlidingTabLayout;

public class LiveClassDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null to detect a second call.
   */
  private LiveClassDetailsActivity target;

  @UiThread
  public LiveClassDetailsActivity_ViewBinding(LiveClassDetailsActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveClassDetailsActivity_ViewBinding(LiveClassDetailsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the view to the given
    // class. A missing view or a wrong type raises IllegalStateException, and its message uses the
    // quoted field description, so a layout change that drops or retypes one of these ids fails
    // here, at bind time.
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitleBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.classTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'classTime'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.rvTagList = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rvTagList'", RecyclerView.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    target.vpTeacherPager = Utils.findRequiredViewAsType(source, R.id.vp_teachers_pager, "field 'vpTeacherPager'", ViewPager.class);
    target.classDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.class_detail_tab_layout, "field 'classDetailTabLayout'", SlidingTabLayout.class);
    target.vpClassDetail = Utils.findRequiredViewAsType(source, R.id.vp_class_detail, "field 'vpClassDetail'", ViewPager.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvEnterNum = Utils.findRequiredViewAsType(source, R.id.tv_enter_num, "field 'tvEnterNum'", TextView.class);
    target.tvStopSell = Utils.findRequiredViewAsType(source, R.id.tv_stop_sell, "field 'tvStopSell'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tvChapterNum'", TextView.class);
    target.rlShopping = Utils.findRequiredViewAsType(source, R.id.rl_shopping, "field 'rlShopping'", RelativeLayout.class);
    target.tvTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tvTeacherNum'", TextView.class);
    target.llSellClass = Utils.findRequiredViewAsType(source, R.id.ll_sell_calss, "field 'llSellClass'", LinearLayout.class);
    // The field stvStudy is filled from R.id.tv_study, so renaming either the field or the id
    // means changing both this line and the matching unbind line.
    target.stvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'stvStudy'", TextView.class);
    target.rlStudy = Utils.findRequiredViewAsType(source, R.id.rl_study, "field 'rlStudy'", RelativeLayout.class);
    // The layout view with this id must be a LinearLayout even though the id begins with rl, or
    // the cast check throws.
    target.rlClassDetail = Utils.findRequiredViewAsType(source, R.id.rl_class_detail, "field 'rlClassDetail'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
    target.llStopSell = Utils.findRequiredViewAsType(source, R.id.ll_stop_sell, "field 'llStopSell'", LinearLayout.class);
    target.llClassTime = Utils.findRequiredViewAsType(source, R.id.ll_class_time, "field 'llClassTime'", LinearLayout.class);
    target.tvConsulting = Utils.findRequiredViewAsType(source, R.id.tv_consulting, "field 'tvConsulting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClassDetailsActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on this binding holds no activity reference, which is what the check above tests
    // on any later call.
    this.target = null;

    // Every field bound in the constructor is set back to null in the same order. A field added
    // there needs a matching line here, and activity code that touches these fields after unbind()
    // will see null.
    target.llText = null;
    target.commonTitle = null;
    target.appBarLayout = null;
    target.tvClassName = null;
    target.classTime = null;
    target.llTag = null;
    target.rvTagList = null;
    target.rlTeacher = null;
    target.vpTeacherPager = null;
    target.classDetailTabLayout = null;
    target.vpClassDetail = null;
    target.rlPic = null;
    target.ivPic = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvEnterNum = null;
    target.tvStopSell = null;
    target.tvChapterNum = null;
    target.rlShopping = null;
    target.tvTeacherNum = null;
    target.llSellClass = null;
    target.stvStudy = null;
    target.rlStudy = null;
    target.rlClassDetail = null;
    target.errorView = null;
    target.llStopSell = null;
    target.llClassTime = null;
    target.tvConsulting = null;
  }
}
