/*
 * Shows an exercise book's HTML description in a web view, or an empty-state view when there is
 * none. The content may arrive before or after the fragment's views are bound. setViewData and
 * setEmptyPage store it in describeText and render it at once only if webView exists. Otherwise
 * initData renders the stored value later. showDescribe is the single place that switches between
 * the two views.
 */
package com.dalrotia.view.fragment.exercisebook;

import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

/**
 * 练习册详情页的 "详情" 页: 用网页展示练习册的介绍 (practice_detail), 没有介绍时显示空页面
 */
public class ExerciseBookDescribeText extends BaseFragment {

    @BindView(R.id.wv_exercise_book_describe)
    WebView webView;
    @BindView(R.id.view_book_detail_error)
    ViewErrorView viewErrorWebPage;
    @BindView(R.id.net_scroll_book_error)
    NestedScrollView netScrollView;

    /**
     * 页面创建前收到的介绍内容, 创建后再展示; null 表示还没有收到
     */
    private String describeText;

    @Override
    protected int getLayout() {
        return R.layout.fragment_exercise_book_describe;
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        // A fixed text zoom of 100 percent keeps the HTML from following the system font size
        // setting.
        settings.setTextZoom(100);
    }

    @Override
    protected void initData() {
        // Content delivered before the views existed is shown now. Null means nothing has arrived
        // yet, so neither view is switched.
        if (describeText != null) {
            showDescribe();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 展示练习册介绍 (html 文本), 内容为空时显示空页面
     */
    public void setViewData(String practiceDetail) {
        // A null detail becomes an empty string, so it still counts as received and leads to the
        // empty page, unlike the initial null.
        describeText = practiceDetail == null ? "" : practiceDetail;
        if (webView != null) {
            showDescribe();
        }
    }

    /**
     * 没有介绍或请求失败时显示空页面
     */
    public void setEmptyPage() {
        describeText = "";
        if (webView != null) {
            showDescribe();
        }
    }

    private void showDescribe() {
        if (TextUtils.isEmpty(describeText)) {
            // Fill viewport stretches the scroll view's child to the full height, so the empty
            // view is not squeezed to its content size.
            netScrollView.setFillViewport(true);
            webView.setVisibility(View.GONE);
            viewErrorWebPage.setVisibility(View.VISIBLE);
            EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                    .setErrorCode(3)
                    .setEmptyString(R.string.exercise_book_no_describe);
            viewErrorWebPage.setConfig(emptyViewConfig.build());
        } else {
            viewErrorWebPage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The stored string itself is rendered as an HTML document in utf-8, rather than an
            // address being loaded.
            webView.loadDataWithBaseURL(null, describeText, "text/html", "utf-8", null);
        }
    }
}
