package com.dalrotia.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;

/**
 * Connects the WebView and progress bar fields of a BaseWebviewActivity to the views in its layout
 * by id, and clears them again on unbind.
 */
public class BaseWebviewActivity_ViewBinding implements Unbinder {
  private BaseWebviewActivity target;

  @UiThread
  public BaseWebviewActivity_ViewBinding(BaseWebviewActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebviewActivity_ViewBinding(BaseWebviewActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of another type fails here.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_webview_loading, "field 'webview'", WebView.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebviewActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webview = null;
    target.webProgress = null;
  }
}
