/*
 * Loads the page whose address arrives in the "url" extra and shows its title in the title bar.
 * initView reads the URL, initListener sets up a white title bar with a back arrow, and
 * receivedTitle replaces the middle text with each title it is given.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class MessageHtmlActivity extends BaseWebviewActivity {
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;

    private String url;
    /**
     * Stays null until receivedTitle sets it, so initListener passes null to setMiddleText unless
     * receivedTitle has already run.
     */
    private String title;

    @Override
    protected void initWebViewData() {
        webview.loadUrl(url);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            url = extras.getString("url");
        }
    }

    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setMiddleText(title);
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setLeftClick(v -> finish());
    }

    @Override
    public void receivedTitle(String s) {
        title = s;
        // Both the field and the bar are updated, so a later initListener call keeps this title.
        commonTitleBar.setMiddleText(title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_html;
    }
}
