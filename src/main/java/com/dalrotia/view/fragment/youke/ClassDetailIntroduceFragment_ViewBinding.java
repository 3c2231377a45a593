/*
 * Connects ClassDetailIntroduceFragment to its layout by finding the scroll view, the WebView and
 * the error view by id and assigning them to the fragment's fields. Each lookup fails with an
 * error if the view is missing or has a different type, and unbind clears all three fields.
 */
package com.dalrotia.view.fragment.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class ClassDetailIntroduceFragment_ViewBinding implements Unbinder {
  private ClassDetailIntroduceFragment target;

  @UiThread
  public ClassDetailIntroduceFragment_ViewBinding(ClassDetailIntroduceFragment target,
      View source) {
    this.target = target;

    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    target.wvIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'wvIntroduce'", WebView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailIntroduceFragment target = this.target;
    // Bindings can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvView = null;
    target.wvIntroduce = null;
    target.errorView = null;
  }
}
