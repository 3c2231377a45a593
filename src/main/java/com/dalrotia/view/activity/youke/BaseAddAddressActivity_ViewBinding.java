/*
 * Assigns BaseAddAddressActivity's seven form view fields from the inflated layout and clears them
 * on unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup throws if its id is missing or the view is not of the expected class. No listeners are
 * attached here; the activity wires its own in initListener.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.SwitchButton;

public class BaseAddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds null and throws.
   */
  private BaseAddAddressActivity target;

  @UiThread
  public BaseAddAddressActivity_ViewBinding(BaseAddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAddAddressActivity_ViewBinding(BaseAddAddressActivity target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitleBar.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.edit_receive_name, "field 'receiveName'", EditText.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.edit_receive_phone, "field 'receivePhone'", EditText.class);
    target.receiveAddressDetail = Utils.findRequiredViewAsType(source, R.id.edit_receive_address_detail, "field 'receiveAddressDetail'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.shape_btn_save, "field 'btnSave'", ShapeTextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.edit_receive_address, "field 'receiveAddress'", TextView.class);
    target.sbBtn = Utils.findRequiredViewAsType(source, R.id.sb_btn, "field 'sbBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, then the activity's view fields are reset; the views themselves are left as
    // they are.
    this.target = null;

    target.commonTitle = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddressDetail = null;
    target.btnSave = null;
    target.receiveAddress = null;
    target.sbBtn = null;
  }
}
