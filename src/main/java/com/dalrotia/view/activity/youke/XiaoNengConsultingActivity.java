/*
 * Shows the consulting web page in the base web view screen, with a title bar whose left control
 * closes the screen and two arrow icons that move through the page history. Each method fills a
 * hook of BaseWebviewActivity. After each load, loadComplete refreshes the arrows from the web
 * view's history. Both the arrows and the system back key step through that history before the
 * screen is closed.
 */
package com.dalrotia.view.activity.youke;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.http.HttpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.view.widget.CommonTitleBar;

/**
 * 课程咨询: 在网页里和课程顾问沟通, 底部可在网页间前进后退
 */
public class XiaoNengConsultingActivity extends BaseWebviewActivity {

    /**
     * 咨询页地址, 与帮助页同在网页站点下
     */
    private static final String CONSULTING = "web/app/consulting.html" + "?version=" + AppUtils.getAppVersion() + "&platform=android";

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.iv_go_forward)
    ImageView ivGoForward;

    @Override
    protected int getLayout() {
        return R.layout.activity_xiao_neng_consulting;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(getString(R.string.class_detail));
        commonTitleBar.setMiddleText(getString(R.string.consulting));
        commonTitleBar.setLeftClick(v -> finish());
    }

    @Override
    protected void initWebViewData() {
        // The address joins the base web address with the relative path, whose query already
        // carries the app version and the android platform tag.
        webview.loadUrl(HttpConstants.APP_BASE_WEB + CONSULTING);
    }

    @Override
    public void loadComplete() {
        // The base handling runs first; then the arrows are set from the history as it stands
        // after this load.
        super.loadComplete();
        // 只有能后退/前进时才显示对应按钮
        ivGoBack.setVisibility(webview.canGoBack() ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps each arrow's space, so one arrow does not shift when
        // the other is hidden.
        ivGoForward.setVisibility(webview.canGoForward() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        ivGoBack.setOnClickListener(v -> {
            // Checked again on click because the arrows' visibility is only refreshed when a load
            // completes.
            if (webview.canGoBack()) {
                webview.goBack();
            }
        });
        ivGoForward.setOnClickListener(v -> {
            if (webview.canGoForward()) {
                webview.goForward();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key walks back through the page history first. Only when there is no earlier
        // page does it fall through to the default handling, which closes the screen.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
