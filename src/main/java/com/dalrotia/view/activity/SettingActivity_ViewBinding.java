/*
 * Looks up each annotated view of a SettingActivity by resource ID, casts it to the field's type
 * and assigns it to that field, then clears the same fields on unbind. The single-argument
 * constructor searches the activity's window decor view, and unbind may run only once per binding.
 */
package com.dalrotia.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in the quoted text when the ID is missing
    // or the view has another type.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitleBar'", CommonTitleBar.class);
    target.sbPushBtn = Utils.findRequiredViewAsType(source, R.id.sb_push_btn, "field 'sbPushBtn'", SwitchButton.class);
    target.rlAccountAndSecurity = Utils.findRequiredViewAsType(source, R.id.rl_Account_And_Security, "field 'rlAccountAndSecurity'", RelativeLayout.class);
    target.rlCleanMemory = Utils.findRequiredViewAsType(source, R.id.rl_clean_memory, "field 'rlCleanMemory'", RelativeLayout.class);
    target.rlAboutMe = Utils.findRequiredViewAsType(source, R.id.rl_about_me, "field 'rlAboutMe'", RelativeLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.rlExit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind hits this check instead
    // of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.sbPushBtn = null;
    target.rlAccountAndSecurity = null;
    target.rlCleanMemory = null;
    target.rlAboutMe = null;
    target.tvCacheSize = null;
    target.rlExit = null;
  }
}
