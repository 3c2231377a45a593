/*
 * Base activity for web pages, using the shared base_webview layout with EventBus registration
 * turned on. isNeedEmpty looks up the web view, progress bar and TitleView and returns the web
 * view as the content for the empty-state layout. initViewsAndEvents sets up WebSettings, a chrome
 * client for progress and title, and a view client that redirects tel: and WeChat pay links. It
 * then calls loadContent, or shows the no-network page when offline. Subclasses implement
 * loadContent using loadUrl, loadData or postUrl. Back presses walk the web history unless the
 * page is the starting URL or one of its hash-route home variants.
 */
package com.quanoto.base.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quanoto.base.R;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.titleview.TitleView;

/***********************************************
 * @desc H5 基类
 * *********************************************
 */
public abstract class BaseActivityX5WebView extends BaseActivity {
    public ProgressBar mProgressBar;
    protected WebView mWebView;
    protected String mCurUrl;
    protected TitleView mTitleView;
    @Override public int getContentViewLayoutId() {
        return R.layout.base_webview;
    }

    /**
     * Turns on BaseActivity's EventBus registration in onCreate and unregistration in onDestroy.
     */
    @Override public boolean isRegisterEventBus() {
        return true;
    }

    //初始化控件，返回的WebView用于加载中或错误异常页面的显示
    @Override public View isNeedEmpty() {
        // Called by BaseActivity.onCreate more than once. Repeating the lookups only reassigns the
        // same views, and the web view returned is what EmptyLayout wraps.
        mWebView=(WebView) findViewById(R.id.base_webview);
        mProgressBar=(ProgressBar)findViewById(R.id.base_progressbar);
        mTitleView=(TitleView) findViewById(R.id.title_view);
        return mWebView;
    }

    @Override public void initViewsAndEvents() {
        mTitleView.showLine();
        WebSettings  settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);// 解决图片不显示
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存
        if (isNeedLoadCache()) {
            // 使用默认缓存策略
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // isNeedLoadCache decides between the default cache policy and always going to the
            // network. Subclasses override it to pick the mode.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDisplayZoomControls(false);// 隐藏缩放控件
        settings.setAllowFileAccess(true);// 可以读取文件缓存(manifest生效)
        settings.setAllowContentAccess(true);
        //显示缩放按钮
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setDefaultTextEncodingName("utf-8");//设置默认编码
        settings.setDomStorageEnabled(true);// 设置DOM storage可用
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//支持内容重新布局
        // 进度条与标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                mProgressBar.setProgress(newProgress);
            }
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isNeedTitle()) {
                    mTitleView.setTitleText(view.getTitle());
                }
            }
        });

        // WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records every intercepted URL, even when offline, so mCurUrl follows in-page
                // navigation.
                mCurUrl = url;
                // When offline the no-network page is shown, but false is still returned, so the
                // WebView itself goes on handling the URL.
                if (!CommonUtils.isNetConnected(mContext)) {
                    showNoNetView();
                } else {
                    showNormalContent();
                    // Dial links open the system dialer. Returning true keeps the WebView from
                    // trying to load them.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        mContext.startActivity(intent);
                        return true;
                    } else if (url.startsWith("weixin://wap/pay")) {
                        //H5进行微信支付
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            CommonUtils.showToast(mContext, "请安装微信最新版！");
                            return false;
                        }
                    }
                }
                // Every other URL returns false, so the WebView loads it in place.
                return false;
            }
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                // The close button appears once there is history to go back to. Because the else
                // branch returns early when it is already visible, this code never hides it again.
                if (mWebView.canGoBack()){
                    mTitleView.setCloseVisible(true);
                }else{
                    if(mTitleView.isCloseVisible()){
                        return;
                    }
                    mTitleView.setCloseVisible(false);
                }
            }
        });
        // Tapping the error page retries. When still offline it toasts and shows the no-network
        // page again, otherwise it calls loadContent.
        setErrorClickListner(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (!CommonUtils.isNetConnected(mContext)) {
                    CommonUtils.showToast(mContext, "网络连接失败,请稍后再试");
                    showNoNetView();
                } else {
                    loadContent();
                }
            }
        });
        if (!CommonUtils.isNetConnected(this)) {
            showNoNetView();
        } else {
            loadContent();
        }

    }

    /**
     * Called on first setup and on every error-page retry, so implementations should be safe to
     * repeat.
     */
    protected abstract void loadContent();
    protected boolean isNeedLoadCache() {
        return true;
    }

    public boolean isNeedTitle() {
        return true;
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    protected void loadData(String content) {
        // Content is passed in the data string with UTF-8 declared in the MIME type. The encoding
        // argument is null, so the data is not treated as base64.
        mWebView.loadData(content, "text/html; charset=UTF-8", null);
    }

    protected void postUrl(String url, String parameter) {
        try {
            // getBytes uses the platform default charset. A null parameter throws, which the catch
            // turns into a "加载失败" toast.
            mWebView.postUrl(url, parameter.getBytes());
        } catch (Exception e) {
            Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
        }

    }
    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        if (mWebView.getUrl() == null || mWebView.getUrl().equals(getIntent().getStringExtra("url"))
                || (getIntent().getStringExtra("url") + "#/").equals(mWebView.getUrl())
                || (getIntent().getStringExtra("url") + "#/homePage").equals(mWebView.getUrl())
                || (getIntent().getStringExtra("url") + "/#/").equals(mWebView.getUrl())
                || (getIntent().getStringExtra("url") + "/#/homePage").equals(mWebView.getUrl())) {
            super.onBackPressed();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
