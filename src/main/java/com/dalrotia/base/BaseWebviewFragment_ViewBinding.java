package com.dalrotia.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

/**
 * Connects the error view, WebView and progress bar fields of a BaseWebviewFragment to the views
 * under a given root by id, and clears them again on unbind.
 */
public class BaseWebviewFragment_ViewBinding implements Unbinder {
  private BaseWebviewFragment target;

  @UiThread
  public BaseWebviewFragment_ViewBinding(BaseWebviewFragment target, View source) {
    this.target = target;

    // All three views are required, so the layout must contain each id with the matching view
    // type.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'errorView'", ViewErrorView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_webview_loading, "field 'webview'", WebView.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebviewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any further unbind throws instead of running
    // twice.
    this.target = null;

    target.errorView = null;
    target.webview = null;
    target.webProgress = null;
  }
}
