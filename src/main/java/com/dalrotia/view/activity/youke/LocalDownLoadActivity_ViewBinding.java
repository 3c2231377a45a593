/*
 * Connects the seven view fields of LocalDownLoadActivity to its layout and releases them again.
 * The constructor looks up each id under the source view and casts it to the declared type,
 * throwing IllegalStateException if a view is missing or of another type. unbind() drops the
 * activity reference and nulls all seven fields, and a second call throws.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.NoScrollViewPager;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;

public class LocalDownLoadActivity_ViewBinding implements Unbinder {
  private LocalDownLoadActivity target;

  @UiThread
  public LocalDownLoadActivity_ViewBinding(LocalDownLoadActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalDownLoadActivity_ViewBinding(LocalDownLoadActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", DalrotiaMagicIndicator.class);
    // The layout view with this id must be a NoScrollViewPager, not a plain ViewPager, or the cast
    // check throws.
    target.commonViewpager = Utils.findRequiredViewAsType(source, R.id.no_scroll_view_pager, "field 'commonViewpager'", NoScrollViewPager.class);
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_head_title, "field 'commonHeadTitle'", TextView.class);
    target.downloadDesc = Utils.findRequiredViewAsType(source, R.id.txt_download_desc, "field 'downloadDesc'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'downloadProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDownLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.commonViewpager = null;
    target.commonHeadTitle = null;
    target.downloadDesc = null;
    target.downloadProgress = null;
  }
}
