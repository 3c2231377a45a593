/*
 * Binds the button and checkbox of the camera tips layout to the activity's fields and sends
 * button clicks to its onClick. unbind clears both fields and the listener, and may be called only
 * once.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class MockShenLunCameraInputTipsActivity_ViewBinding implements Unbinder {
  private MockShenLunCameraInputTipsActivity target;

  /**
   * Held so unbind can remove the listener set on the button.
   */
  private View buttonView;

  @UiThread
  public MockShenLunCameraInputTipsActivity_ViewBinding(MockShenLunCameraInputTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockShenLunCameraInputTipsActivity_ViewBinding(final MockShenLunCameraInputTipsActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast for the button field, so the field and the listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.btn, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.btn, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to onClick, which acts only on R.id.btn.
        target.onClick(p0);
      }
    });
    target.neverShow = Utils.findRequiredViewAsType(source, R.id.never_show, "field 'neverShow'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockShenLunCameraInputTipsActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.neverShow = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
