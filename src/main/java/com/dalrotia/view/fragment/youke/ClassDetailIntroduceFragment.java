/*
 * Loads a course's introduction as HTML into a WebView inside a scroll view, and swaps in an error
 * view when loading fails. initView sets up the WebView. initData chooses the live or public intro
 * endpoint from "class_type" and sends the request. A reply is accepted only when msgCode is 0 and
 * the body is non-empty. parseClassIntro then renders the bean's content. Every failure path goes
 * through showErrorView, which hides the WebView and shows the error view.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.youke.ClassIntroBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import retrofit2.Call;

/**
 * @Description:直播课详情课程简介
 */
public class ClassDetailIntroduceFragment extends BaseFragment {
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.wv_introduce)
    WebView wvIntroduce;
    @BindView(R.id.error_view)
    ViewErrorView errorView;
    private Call<String> classIntro=null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_class_detail_introduce;
    }

    @Override
    protected void initView() {
        WebSettings settings = wvIntroduce.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        // Fixing text zoom at 100 keeps the HTML at its own size whatever the system font scale
        // is.
        settings.setTextZoom(100);
        wvIntroduce.setWebChromeClient(new WebChromeClient());
        wvIntroduce.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the clicked link in this same WebView and returns true, so the navigation
                // is not handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments=getArguments();
        String goodsId=arguments.getString("goods_id");
        String classType=arguments.getString("class_type");
        if ("live_type".equals(classType)){
            classIntro =getYouKeApi().getClassIntro(goodsId);
        }else if ("public_type".equals(classType)){
            classIntro=getYouKeApi().getPublicClassIntro(goodsId);
        }
        callEnqueue(classIntro, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int msgCode,String message, String data) {
                // A reply with a non-zero msgCode or an empty body shows the error view with code
                // 3, even though the request itself succeeded.
                if (msgCode==0&&!TextUtils.isEmpty(data)){
                    errorView.setVisibility(View.GONE);
                    wvIntroduce.setVisibility(View.VISIBLE);
                    parseClassIntro(data);
                }else {
                    showErrorView(3);
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                showErrorView(errorCode);
            }
        });
    }

    private void parseClassIntro(String data) {
        ClassIntroBean classIntroBean = JsonTool.Gson2Bean(data, ClassIntroBean.class);
        if (classIntroBean!=null){
            String content = classIntroBean.getContent();
            // The HTML string is loaded with a null base URL, as UTF-8 text/html.
            wvIntroduce.loadDataWithBaseURL(null,content, "text/html", "utf-8",null);
        }else {
            // Code 1 is used when the body cannot be parsed into a ClassIntroBean.
            showErrorView(1);
        }
    }

    @Override
    protected void initListener() {

    }

    private void showErrorView(int errorCode){
        // fillViewport makes the scroll view's child fill its height, so the error view fills the
        // page instead of collapsing to its content.
        nsvView.setFillViewport(true);
        errorView.setVisibility(View.VISIBLE);
        wvIntroduce.setVisibility(View.GONE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setEmptyString(R.string.no_class_introduce);
        errorView.setConfig(emptyViewConfig.build());
    }
}
