/*
 * Connects BaseClassFragment's eleven bound fields to views in the given layout, and disconnects
 * them again. The constructor fills each field by looking up its id, and unbind sets every field
 * back to null so the fragment keeps no view references once unbound.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.banner.Banner;
import com.dalrotia.view.widget.droptablayout.NewSlidingTabLayoutWithDrop;

public class BaseClassFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private BaseClassFragment target;

  @UiThread
  public BaseClassFragment_ViewBinding(BaseClassFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, and the
    // quoted field name appears in that error message.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", Banner.class);
    target.liveDropMenu = Utils.findRequiredViewAsType(source, R.id.live_drop_menu, "field 'liveDropMenu'", NewSlidingTabLayoutWithDrop.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.vpLivePager = Utils.findRequiredViewAsType(source, R.id.n_vp_pager, "field 'vpLivePager'", ViewPager.class);
    target.rlMoreData = Utils.findRequiredViewAsType(source, R.id.rl_more_data, "field 'rlMoreData'", RelativeLayout.class);
    target.ivMoreData = Utils.findRequiredViewAsType(source, R.id.iv_more_data, "field 'ivMoreData'", ImageView.class);
    target.rlProjectView = Utils.findRequiredViewAsType(source, R.id.rl_project_view, "field 'rlProjectView'", RelativeLayout.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.llDoubleListView = Utils.findRequiredViewAsType(source, R.id.ll_double_list_view, "field 'llDoubleListView'", LinearLayout.class);
    target.rvLeftView = Utils.findRequiredViewAsType(source, R.id.rv_left_view, "field 'rvLeftView'", RecyclerView.class);
    target.rvRightView = Utils.findRequiredViewAsType(source, R.id.rv_right_view, "field 'rvRightView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be nulled on it.
    BaseClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected after the layout is discarded, even though
    // the fragment object may live on.
    target.liveBanner = null;
    target.liveDropMenu = null;
    target.appBarLayout = null;
    target.vpLivePager = null;
    target.rlMoreData = null;
    target.ivMoreData = null;
    target.rlProjectView = null;
    target.rvProject = null;
    target.llDoubleListView = null;
    target.rvLeftView = null;
    target.rvRightView = null;
  }
}
