/*
 * Base activity for pages that show content in a WebView with a progress bar and let the user save
 * web images to the device. initData configures the settings and both clients before the subclass
 * loads content in initWebViewData, then wires the download and long-press handlers. A long press
 * asks for storage permission; once it is granted, an image under the press opens a save dialog,
 * and its button starts a download whose finished file is added to the media store. Subclasses can
 * override loadComplete, receivedTitle and loadResource, which the clients call.
 */
package com.dalrotia.base;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalrotia.architecture.utils.PermissionSkipUtils;
import com.dalrotia.architecture.utils.RuntimeRationale;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.constants.FileConstants;
import com.dalrotia.manager.NetWorkManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.utils.downloadutils.OkGoDownLoadUtils;
import com.dalrotia.view.widget.mockExam.DownloadDialog;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.sentry.Sentry;

import java.io.File;
import java.util.List;

public abstract class BaseWebviewActivity extends BaseActivity {
    @BindView(R.id.wv_webview_loading)
    public WebView webview;
    @BindView(R.id.webview_progressbar)
    public ProgressBar webProgress;

    /**
     * Address of the last long-pressed image, taken from the hit test result.
     */
    private String longClickUrl;

    /**
     * Replaced by a new dialog on each image long press, and closed in onDestroy if it is still
     * showing.
     */
    private DownloadDialog downloadDialog;

    private final String TAG = BaseWebviewActivity.class.getSimpleName();

    @Override
    protected void initData() {
        initWebSetting();
        initWebViewChromeClient();
        setWebViewClient();
        // Runs after both clients are set, so the first page load already reports progress and
        // goes through the URL handling.
        initWebViewData();
        initDownLoaded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so downloads started from this screen go to the web image
        // folder.
        OkDownload.getInstance().setFolder(FileConstants.WEB_IMG_PATH);
    }

    private void initDownLoaded() {
        // Files the page offers for download are handed to an outside app as a browsable view
        // intent instead of being fetched here; if no app can open it, the error is caught and
        // nothing happens.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the intent to resolve only by its
                // action, category and URI.
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            } catch (Exception e) {
            }
        });
        // Permission is requested on every long press, and the image check runs only after it is
        // granted.
        webview.setOnLongClickListener(v -> {
            AndPermission.with(mActivity)
                    .runtime()
                    .permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                    .rationale(new RuntimeRationale())
                    .onGranted(permissions -> {
                        setWebImageLongClickListener();
                    })
                    .onDenied(permissions -> {
                        // A dialog is shown only when the permission was denied with
                        // never-ask-again; a plain denial does nothing.
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                            List<String> permissionNames = Permission.transformText(mActivity, permissions);
                            String message = mActivity.getString(R.string.message_permission_rationale,
                                    TextUtils.join("", permissionNames));
                            PermissionSkipUtils.getSingleInstance().showPermissionDialog(message, mActivity);
                        }
                    })
                    .start();
            // Returning false leaves the long press unconsumed, so the WebView's own long-press
            // handling still runs.
            return false;
        });
    }


    private void setWebImageLongClickListener() {
        try {
            WebView.HitTestResult info = webview.getHitTestResult();
            if (info != null) {
                int type = info.getType();
                // Only plain images and linked images open the save dialog; a long press on text
                // or links does nothing here.
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    //获取图片路径
                    longClickUrl = info.getExtra();
                    showDialog(longClickUrl);
                }
            }
        } catch (Exception e) {
            Sentry.capture("please ignore this event: longWebClick, " + e.getMessage());
        }
    }

    private void showDialog(String url) {
        if (mActivity == null) {
            return;
        }
        downloadDialog = new DownloadDialog(mActivity);
        downloadDialog.setDownloadTxt(UIUtils.getContext().getString(R.string.save_img));
        downloadDialog.setDownloadTxtColor(R.color.c007aff);
        downloadDialog.setWriteSheetBtnGone();
        // The click passes the URL captured when the dialog was built, not the current
        // longClickUrl field.
        downloadDialog.setDownloadButton(v -> {
            realImgDownLoad(url);
        });
        downloadDialog.show();
    }


    private void realImgDownLoad(String url) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }

        // The dialog is dismissed first, so an empty URL or missing network still closes it before
        // returning.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (NetWorkManager.searchNetworkType(mActivity) == NetWorkManager.NETTYPE_NULL) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), mActivity.getResources().getString(R.string.tv_error_net));
            return;
        }

        // Removing an existing task for the same URL makes each save start a fresh download
        // instead of reusing an old entry.
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null) {
            task.remove();
        }
        OkGoDownLoadUtils.okGoDownLoad(url, 900
                , null);

        // The task is looked up again after okGoDownLoad; if none exists the listener is not
        // registered and no toast appears.
        DownloadTask downTask = OkDownload.getInstance().getTask(url);
        if (downTask == null) {
            return;
        }

        downTask.register(new DownloadListener(url) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {

            }

            @Override
            public void onFinish(File file, Progress progress) {

                try {
                    if (mActivity != null) {
                        Uri uri = Uri.fromFile(file);
                        // The scan broadcast and insertImage make the saved file show in the
                        // gallery; failures are reported to Sentry.
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                                file.getAbsolutePath(), file.getName(), null);
                        ToastUtils.showLovelyToast(BaseWebviewActivity.this.getApplicationContext(),
                                "图片已保存到sd/dalrotia/中公题库/");
                    }

                } catch (Exception e) {
                    Sentry.capture("refresh ablum" + e);
                }


            }

            @Override
            public void onRemove(Progress progress) {

            }
        });
    }

    protected abstract void initWebViewData();

    private void setWebViewClient() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL returns true, so the WebView loads nothing.
                if (TextUtils.isEmpty(url)) {
                    return true;
                }

                // Any URL whose scheme is not http or https is sent to an outside app and returns
                // true, keeping the WebView on its current page.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                loadResource();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with a certificate error are always cancelled, never loaded.
                handler.cancel();
            }
        });
    }

    /**
     * Empty hook, called by the chrome client each time progress reports 100.
     */
    public void loadComplete() {

    }

    /**
     * Empty hook that receives each page title.
     */
    public void receivedTitle(String s) {

    }

    /**
     * Empty hook called for every resource the page loads.
     */
    public void loadResource() {

    }

    private void initWebViewChromeClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != webProgress) {
                    // At 100 the bar is hidden instead of set, and nothing in this class shows it
                    // again, so later loads do not show progress.
                    if (newProgress == 100) {
                        webProgress.setVisibility(View.GONE);
                        loadComplete();
                    } else {
                        webProgress.setProgress(newProgress);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

            // 标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                receivedTitle(title);
            }
        });
    }

    public void initWebSetting() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setBlockNetworkImage(false);
        // The mixed content mode is only set on Lollipop and above, where the setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } // 允许访问文件
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放

        webSetting.setSupportMultipleWindows(false);//指定WebView是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)
        webSetting.setAppCacheEnabled(false);//设置应用缓存API是否可用。
        webSetting.setDomStorageEnabled(true);//设置DOM存储API是否可用。
        webSetting.setJavaScriptEnabled(true);//设置是否允许执行JavaScript
        webSetting.setGeolocationEnabled(true);//设置是否启用地理定位
        webSetting.setLoadWithOverviewMode(true);//设置webview加载的页面的模式

        webSetting.setSupportZoom(true);//是否支持缩放
        webSetting.setBuiltInZoomControls(true);//是否使用内置缩放机制
        webSetting.setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSetting.setTextZoom(100);//设置文本缩放比例
        // No caching, so each page load fetches from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        webSetting.setPluginState(WebSettings.PluginState.ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            ViewParent parent = webview.getParent();
            // The WebView is detached from its parent before it is torn down, and loading and
            // JavaScript are stopped before destroy.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }

            webview.stopLoading();
            if (webview.getSettings() != null) {
                webview.getSettings().setJavaScriptEnabled(false);
            }
            webview.clearHistory();
            webview.removeAllViews();

            webview.setVisibility(View.GONE);
            try {
                webview.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

}
