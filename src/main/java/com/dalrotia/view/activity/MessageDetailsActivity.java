/*
 * Shows one message's detail page in the web view, building the URL from the id that
 * MessageActivity puts in the "message_id" extra, with a back-arrow title bar that closes the
 * screen.
 */
package com.dalrotia.view.activity;

import butterknife.BindView;

import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.http.HttpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class MessageDetailsActivity extends BaseWebviewActivity {
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    /**
     * The id is appended straight after message_id= with no encoding, so it has to be URL-safe
     * text already.
     */
    private final String MESSAGE_DETAIL_URL = HttpConstants.APP_BASE_WEB + "web/app/message.html?message_id=";

    private String messageId;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initView() {
        // initWebViewData reads this field, so it relies on initView having run first.
        messageId = getIntent().getStringExtra("message_id");
    }

    @Override
    protected void initWebViewData() {
        webview.loadUrl(MESSAGE_DETAIL_URL + messageId);
    }

    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftText(getString(R.string.message_string));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftClick(v -> finish());
    }
}
