/*
 * Adds a WebView to the base fragment: onCreateView finds it in the inflated root and enables
 * JavaScript, initData loads whatever initWebViewData returns, and onDestroyView destroys it
 * before the base class cancels calls.
 */
package com.dalrotia.learningpackage.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrotia.learningpackage.R;

/**
 * 显示网页的Fragment基类: 布局里要有id为webview的WebView, 子类用initWebViewData给出
 * 要加载的地址 (http开头) 或html内容.
 */
public abstract class NwnWebviewFragment extends NwnBaseFragment {

    protected WebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        webview = (WebView) view.findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        return view;
    }

    @Override
    protected void initData() {
        String data = initWebViewData();
        // A null or empty result leaves the WebView blank.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (data.startsWith("http://") || data.startsWith("https://")) {
            webview.loadUrl(data);
        } else {
            webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    /**
     * @return 要加载的网址或html
     */
    protected abstract String initWebViewData();

    @Override
    public void onDestroyView() {
        // webview is null only if onCreateView never ran.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroyView();
    }
}
