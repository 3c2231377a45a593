/*
 * Connects PaySuccessActivity's scanCourse field to the shape_scan_course view and clears it
 * again. The one-argument constructor searches the activity's window decor view, and
 * findRequiredViewAsType throws if the view is absent or of another type. unbind may run only
 * once: after it nulls the target, a second call throws IllegalStateException.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.scanCourse = Utils.findRequiredViewAsType(source, R.id.shape_scan_course, "field 'scanCourse'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanCourse = null;
  }
}
