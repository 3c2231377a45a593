/*
 * Binds MessageHtmlActivity's title bar field to the CommonTitleBar with id common_title after the
 * base class binding, and sets it to null on unbind before the base unbind runs.
 */
package com.dalrotia.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseWebviewActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class MessageHtmlActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
  private MessageHtmlActivity target;

  @UiThread
  public MessageHtmlActivity_ViewBinding(MessageHtmlActivity target) {
    // Binds against the activity's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageHtmlActivity_ViewBinding(MessageHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    MessageHtmlActivity target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;

    super.unbind();
  }
}
