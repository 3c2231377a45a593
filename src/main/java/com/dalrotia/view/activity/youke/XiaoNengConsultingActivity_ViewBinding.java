/*
 * Adds the consulting screen's title bar and back and forward icons on top of the binding
 * inherited from the web view activity. Construction runs the parent binding first with the same
 * root view, then its own lookups. unbind clears these three fields and then hands off to the
 * parent.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseWebviewActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class XiaoNengConsultingActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
  /**
   * This is a separate reference from the parent's own, so this class can detect a repeated unbind
   * by itself.
   */
  private XiaoNengConsultingActivity target;

  @UiThread
  public XiaoNengConsultingActivity_ViewBinding(XiaoNengConsultingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoNengConsultingActivity_ViewBinding(XiaoNengConsultingActivity target, View source) {
    // The parent binds its fields from the same root first, so its lookups run before the three
    // below.
    super(target, source);

    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    target.ivGoForward = Utils.findRequiredViewAsType(source, R.id.iv_go_forward, "field 'ivGoForward'", ImageView.class);
  }

  @Override
  public void unbind() {
    XiaoNengConsultingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.ivGoBack = null;
    target.ivGoForward = null;

    // The parent runs last so it can clear the fields it bound. On a repeated call this class
    // throws first, before the parent is reached.
    super.unbind();
  }
}
