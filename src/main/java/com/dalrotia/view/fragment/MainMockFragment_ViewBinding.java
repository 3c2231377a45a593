/*
 * Binds the fragment's list, refresh layout and title bar fields from the inflated root, and
 * clears them again when unbind is called.
 */
package com.dalrotia.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainMockFragment_ViewBinding implements Unbinder {
  private MainMockFragment target;

  @UiThread
  public MainMockFragment_ViewBinding(MainMockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.mockExamList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mockExamList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMockFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding keeps no hold
    // on the fragment.
    this.target = null;

    target.mockExamList = null;
    target.refreshLayout = null;
    target.commonTitleBar = null;
  }
}
