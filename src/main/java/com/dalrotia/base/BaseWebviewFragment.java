/*
 * Holds only the three public view fields, which stay null until the binding class fills them. It
 * adds no behaviour of its own.
 */
package com.dalrotia.base;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalrotia.view.widget.emptyview.ViewErrorView;

/**
 * Fragment counterpart of BaseWebviewActivity: one WebView with its progress bar and an error
 * view, bound by BaseWebviewFragment_ViewBinding. Subclasses supply the layout and the loading.
 */
public abstract class BaseWebviewFragment extends BaseFragment {

    public ViewErrorView errorView;
    public WebView webview;
    public ProgressBar webProgress;
}
