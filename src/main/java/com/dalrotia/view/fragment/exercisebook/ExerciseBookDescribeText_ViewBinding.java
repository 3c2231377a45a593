/*
 * Binds the exercise book description fragment's web view, its error view and its scroll container
 * from the inflated layout. unbind nulls all three fields and rejects a second call with an
 * exception.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class ExerciseBookDescribeText_ViewBinding implements Unbinder {
  private ExerciseBookDescribeText target;

  @UiThread
  public ExerciseBookDescribeText_ViewBinding(ExerciseBookDescribeText target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_exercise_book_describe, "field 'webView'", WebView.class);
    target.viewErrorWebPage = Utils.findRequiredViewAsType(source, R.id.view_book_detail_error, "field 'viewErrorWebPage'", ViewErrorView.class);
    target.netScrollView = Utils.findRequiredViewAsType(source, R.id.net_scroll_book_error, "field 'netScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseBookDescribeText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeated unbind hits the exception above.
    this.target = null;

    target.webView = null;
    target.viewErrorWebPage = null;
    target.netScrollView = null;
  }
}
