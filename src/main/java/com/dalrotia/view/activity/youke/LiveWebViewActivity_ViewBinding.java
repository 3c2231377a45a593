/*
 * Binds LiveWebViewActivity's title bar on top of the base web view bindings. The superclass
 * constructor binds the inherited fields first, then this class adds commonTitleBar; unbind()
 * clears its own field before delegating to the base unbind().
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalrotia.base.BaseWebviewActivity_ViewBinding;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class LiveWebViewActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
  private LiveWebViewActivity target;

  @UiThread
  public LiveWebViewActivity_ViewBinding(LiveWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveWebViewActivity_ViewBinding(LiveWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    LiveWebViewActivity target = this.target;
    // A repeated call throws here, before super.unbind() is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;

    super.unbind();
  }
}
