/*
 * Connects every BindView field of OrderConfirmActivity to its view. The constructor looks up each
 * id under a root view, by default the window's decor view, and assigns the result to the matching
 * field, failing with the field's name when a required view is absent or of the wrong type. unbind
 * nulls the same fields and drops the target, so calling it a second time throws.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ShapeTextView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null then marks the bindings as cleared.
   */
  private OrderConfirmActivity target;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // The decor view covers the whole window hierarchy, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, naming the quoted field.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.orderMyName = Utils.findRequiredViewAsType(source, R.id.tv_order_my_name, "field 'orderMyName'", TextView.class);
    target.orderMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_my_phone, "field 'orderMyPhone'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_my_address, "field 'orderAddress'", TextView.class);
    target.orderLabel = Utils.findRequiredViewAsType(source, R.id.tv_my_order_label, "field 'orderLabel'", ShapeTextView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'orderTitle'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'totalMoney'", TextView.class);
    target.reyTeacher = Utils.findRequiredViewAsType(source, R.id.rcy_teachers, "field 'reyTeacher'", RecyclerView.class);
    target.orderWithBook = Utils.findRequiredViewAsType(source, R.id.rl_order_with_book, "field 'orderWithBook'", RelativeLayout.class);
    // dividerLine is a plain View, so no type check is needed.
    target.dividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'dividerLine'");
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.shape_btn_ensure, "field 'btnEnsure'", ShapeTextView.class);
    target.orderAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_address_info, "field 'orderAddressInfo'", LinearLayout.class);
    target.orderNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_order_no_address, "field 'orderNoAddress'", LinearLayout.class);
    target.llPayBottom = Utils.findRequiredViewAsType(source, R.id.ll_pay_bottom, "field 'llPayBottom'", LinearLayout.class);
    target.ivOrderInfo = Utils.findRequiredViewAsType(source, R.id.iv_order_info, "field 'ivOrderInfo'", ImageView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity stops referring to them once
    // unbound.
    target.commonTitleBar = null;
    target.orderMyName = null;
    target.orderMyPhone = null;
    target.orderAddress = null;
    target.orderLabel = null;
    target.orderTitle = null;
    target.tvOrderInfo = null;
    target.totalMoney = null;
    target.reyTeacher = null;
    target.orderWithBook = null;
    target.dividerLine = null;
    target.btnEnsure = null;
    target.orderAddressInfo = null;
    target.orderNoAddress = null;
    target.llPayBottom = null;
    target.ivOrderInfo = null;
    target.llOrderInfo = null;
    target.tvClassTime = null;
  }
}
