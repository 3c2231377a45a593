/*
 * Shows the about-me web page in the base WebView when the network flag says the network is
 * available; otherwise it shows an error view whose retry button repeats the same check.
 */
package com.dalrotia.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.http.HttpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

public class PelvavexPresentationActivity extends BaseWebviewActivity {
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;
    @Override
    protected int getLayout() {
        return R.layout.activity_pelvavex_presentation;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Back icon and text on the left, nothing in the middle; the left click closes the page.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT,
                CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.about_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setLeftClick(v -> finish());
    }

    @Override
    protected void initWebViewData() {
        showView();
    }

    private void showView(){
        // NetUtils.netAvailable is a static flag, read each time showView runs, including on
        // retry.
        if (NetUtils.netAvailable) {
            flEmpty.setVisibility(View.GONE);
            webview.loadUrl(HttpConstants.APP_BASE_WEB+HttpConstants.ABOUT_ME);
        } else {
            showErrorView(0);
            ToastUtils.showLovelyToast(mActivity, getString(R.string.check_net_work));
        }
    }

    /**
     * Removing the old children first keeps a single error view in flEmpty however often retry
     * fails.
     */
    private void  showErrorView(int errorCode){
        flEmpty.setVisibility(View.VISIBLE);
        ViewErrorView viewErrorView=new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder=new EmptyViewConfig.Builder()
                .setErrorCode(errorCode).
                        setRetryClickListener(v ->showView());
        viewErrorView.setConfig(builder.build());
        flEmpty.removeAllViews();
        flEmpty.addView(viewErrorView);
    }
}
