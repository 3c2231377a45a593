/*
 * Assigns each view field of MyPagersActivity from its layout id, and clears the fields again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. findRequiredViewAsType throws if an id is missing or has the wrong
 * type, and it names the field in the message.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.HeadSwitchTitle;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.ui.libui.emptyview.ViewErrorView;

public class MyPagersActivity_ViewBinding implements Unbinder {
  private MyPagersActivity target;

  @UiThread
  public MyPagersActivity_ViewBinding(MyPagersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPagersActivity_ViewBinding(MyPagersActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.myPaperViewPager = Utils.findRequiredViewAsType(source, R.id.vp_mypager, "field 'myPaperViewPager'", NoScrollViewPager.class);
    target.headSwitchTitle = Utils.findRequiredViewAsType(source, R.id.head_mypaper_swithtitle, "field 'headSwitchTitle'", HeadSwitchTitle.class);
    target.tvCurrentCityNum = Utils.findRequiredViewAsType(source, R.id.tv_currentcity_question_num, "field 'tvCurrentCityNum'", TextView.class);
    target.tvSelectProject = Utils.findRequiredViewAsType(source, R.id.tv_select_project, "field 'tvSelectProject'", TextView.class);
    target.rlProjectView = Utils.findRequiredViewAsType(source, R.id.rl_project_view, "field 'rlProjectView'", RelativeLayout.class);
    target.rvProjectList = Utils.findRequiredViewAsType(source, R.id.rv_project_list, "field 'rvProjectList'", RecyclerView.class);
    target.rlSelectProject = Utils.findRequiredViewAsType(source, R.id.rl_select_project, "field 'rlSelectProject'", RelativeLayout.class);
    target.ivSelectArrow = Utils.findRequiredViewAsType(source, R.id.iv_select_arrow, "field 'ivSelectArrow'", ImageView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPagersActivity target = this.target;
    // unbind nulls target before clearing the fields, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.myPaperViewPager = null;
    target.headSwitchTitle = null;
    target.tvCurrentCityNum = null;
    target.tvSelectProject = null;
    target.rlProjectView = null;
    target.rvProjectList = null;
    target.rlSelectProject = null;
    target.ivSelectArrow = null;
    target.errorView = null;
  }
}
