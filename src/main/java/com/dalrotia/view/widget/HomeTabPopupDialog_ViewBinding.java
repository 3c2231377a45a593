/*
 * Fills and clears the three TextView fields of a HomeTabPopupDialog from a given root view,
 * following the ButterKnife Unbinder contract. The constructor looks each view up by id and
 * requires it to exist with type TextView. unbind nulls the fields and may run only once.
 */
package com.dalrotia.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

public class HomeTabPopupDialog_ViewBinding implements Unbinder {
  private HomeTabPopupDialog target;

  @UiThread
  public HomeTabPopupDialog_ViewBinding(HomeTabPopupDialog target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent from source or the
    // view found is not a TextView.
    target.toScan = Utils.findRequiredViewAsType(source, R.id.dtv_to_san, "field 'toScan'", TextView.class);
    target.toAquireCode = Utils.findRequiredViewAsType(source, R.id.dtv_acquire_code, "field 'toAquireCode'", TextView.class);
    target.toTakePhoto = Utils.findRequiredViewAsType(source, R.id.dtv_take_photo, "field 'toTakePhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabPopupDialog target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toScan = null;
    target.toAquireCode = null;
    target.toTakePhoto = null;
  }
}
