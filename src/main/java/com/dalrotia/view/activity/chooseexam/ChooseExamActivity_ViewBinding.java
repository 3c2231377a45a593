/*
 * Connects ChooseExamActivity's two annotated view fields to the views with the matching ids under
 * a root view, and clears them again in unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails while binding rather than later.
 */
package com.dalrotia.view.activity.chooseexam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class ChooseExamActivity_ViewBinding implements Unbinder {
  private ChooseExamActivity target;

  @UiThread
  public ChooseExamActivity_ViewBinding(ChooseExamActivity target) {
    // The decor view is the activity's root, so this constructor only finds the views once the
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseExamActivity_ViewBinding(ChooseExamActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.container = Utils.findRequiredViewAsType(source, com.quanoto.base.R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExamActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.container = null;
  }
}
