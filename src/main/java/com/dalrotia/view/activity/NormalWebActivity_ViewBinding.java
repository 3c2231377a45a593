/*
 * Extends the base web activity binding: super binds the inherited fields first, and this class
 * then adds the title bar. unbind clears its own field before the base clears the rest.
 */
package com.dalrotia.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseWebviewActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class NormalWebActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
  private NormalWebActivity target;

  @UiThread
  public NormalWebActivity_ViewBinding(NormalWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalWebActivity_ViewBinding(NormalWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no CommonTitleBar with this id.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    NormalWebActivity target = this.target;
    // One-shot: a second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;

    super.unbind();
  }
}
