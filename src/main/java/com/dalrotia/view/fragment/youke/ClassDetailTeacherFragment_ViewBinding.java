/*
 * Connects ClassDetailTeacherFragment to its layout by finding the avatar image and three text
 * views by id and assigning them to the fragment's fields. Each lookup checks that the view exists
 * and has the expected type. unbind clears every field so the fragment no longer holds the views.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassDetailTeacherFragment_ViewBinding implements Unbinder {
  private ClassDetailTeacherFragment target;

  @UiThread
  public ClassDetailTeacherFragment_ViewBinding(ClassDetailTeacherFragment target, View source) {
    this.target = target;

    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherNickName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_nick_name, "field 'tvTeacherNickName'", TextView.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailTeacherFragment target = this.target;
    // Clearing target first makes a repeated unbind call fail at the check above, rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherHeader = null;
    target.tvTeacherName = null;
    target.tvTeacherNickName = null;
    target.tvTeacherIntroduce = null;
  }
}
