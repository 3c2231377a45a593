/*
 * Binds the four views of MyPaperListActivity to its fields by id, after the base class binds its
 * own, and unbind clears them again. findRequiredViewAsType fails if a view is missing or has the
 * wrong type.
 */
package com.dalrotia.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseRefreshActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyPaperListActivity_ViewBinding extends BaseRefreshActivity_ViewBinding {
  private MyPaperListActivity target;

  @UiThread
  public MyPaperListActivity_ViewBinding(MyPaperListActivity target) {
    // The window's decor view serves as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaperListActivity_ViewBinding(MyPaperListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcvMyPaperView = Utils.findRequiredViewAsType(source, R.id.rcv_mypaper_list, "field 'rcvMyPaperView'", SwipeMenuRecyclerView.class);
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", ViewErrorView.class);
    target.typeCategory = Utils.findRequiredViewAsType(source, R.id.tv_type_category, "field 'typeCategory'", TextView.class);
    target.categoryNum = Utils.findRequiredViewAsType(source, R.id.tv_category_num, "field 'categoryNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPaperListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above; super.unbind
    // then clears the base class's bindings.
    this.target = null;

    target.rcvMyPaperView = null;
    target.viewErrorView = null;
    target.typeCategory = null;
    target.categoryNum = null;

    super.unbind();
  }
}
