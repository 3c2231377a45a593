/*
 * Shows the user notice page in the base web-view screen. It loads a fixed address built from the
 * app's web base, under a title bar whose left icon and text close the screen.
 */
package com.dalrotia.view.activity;

import android.view.View;

import butterknife.BindView;

import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.http.HttpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

/**
 * <p>
 * 用户须知
 */
public class ProtocolActivity extends BaseWebviewActivity {

    /**
     * Built once per instance from HttpConstants.APP_BASE_WEB plus a fixed relative path.
     */
    private final String PROTOCOL_URL = HttpConstants.APP_BASE_WEB + "web/app/protocol.html";

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @Override
    protected void initView() {
    }

    @Override
    protected void initWebViewData() {
        webview.loadUrl(PROTOCOL_URL);
    }

    @Override
    protected void initListener() {
        // The bar has no middle or right part, and its left text reuses the register button's
        // string resource.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.register_btn_string));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        // The activity_help layout is shared, so it must contain common_title or the binding
        // throws.
        return R.layout.activity_help;
    }
}
