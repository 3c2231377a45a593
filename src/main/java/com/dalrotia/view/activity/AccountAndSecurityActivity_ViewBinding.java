/*
 * Connects the activity's annotated fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The other looks up each id
 * under the given view and checks its type. unbind nulls the target reference first and then every
 * bound field, and it can run only once.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    // Searching from the decor view covers the whole activity content, so the ids must exist
    // somewhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has a different class, so layout and field types must stay in step.
    target.rlUpdatePassword = Utils.findRequiredViewAsType(source, R.id.rl_update_password, "field 'rlUpdatePassword'", RelativeLayout.class);
    target.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout.class);
    target.rlWeixinBanding = Utils.findRequiredViewAsType(source, R.id.rl_weixin_banding, "field 'rlWeixinBanding'", RelativeLayout.class);
    target.rlQqBanding = Utils.findRequiredViewAsType(source, R.id.rl_qq_banding, "field 'rlQqBanding'", RelativeLayout.class);
    target.rlWeiboBanding = Utils.findRequiredViewAsType(source, R.id.rl_weibo_banding, "field 'rlWeiboBanding'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivWRight = Utils.findRequiredViewAsType(source, R.id.iv_w_right, "field 'ivWRight'", ImageView.class);
    target.tvWBanding = Utils.findRequiredViewAsType(source, R.id.tv_w_banding, "field 'tvWBanding'", TextView.class);
    target.ivQRight = Utils.findRequiredViewAsType(source, R.id.iv_q_right, "field 'ivQRight'", ImageView.class);
    target.tvQBanding = Utils.findRequiredViewAsType(source, R.id.tv_q_banding, "field 'tvQBanding'", TextView.class);
    target.ivBRight = Utils.findRequiredViewAsType(source, R.id.iv_b_right, "field 'ivBRight'", ImageView.class);
    target.tvBBanding = Utils.findRequiredViewAsType(source, R.id.tv_b_banding, "field 'tvBBanding'", TextView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    // A second unbind hits a null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdatePassword = null;
    target.rlPhoneNumber = null;
    target.rlWeixinBanding = null;
    target.rlQqBanding = null;
    target.rlWeiboBanding = null;
    target.tvPhone = null;
    target.ivRight = null;
    target.ivWRight = null;
    target.tvWBanding = null;
    target.ivQRight = null;
    target.tvQBanding = null;
    target.ivBRight = null;
    target.tvBBanding = null;
    target.commonTitleBar = null;
  }
}
