/*
 * Concrete web page activity opened through open, which passes title and URL extras. loadContent
 * reads the URL and title from the activity's intent, sets the title and loads the URL, and does
 * nothing further when the URL is empty. onNewIntent runs loadContent again. Title updates from
 * pages can be switched off with the need_title extra, and back handling is inherited from the
 * base class.
 */
package com.quanoto.base.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.ValidateUtils;

/********************************************
 * @desc H5混合模式，根据需求请修改
 ********************************************/
public class H5Activity extends BaseActivityX5WebView {

    /**
     * 传入标题
     */
    public static final String INTENT_TITLE = "title";
    /**
     * 传入的 url
     */
    public static final String INTENT_URL = "url";
    /**
     * Boolean extra read by isNeedTitle, defaulting to true.
     */
    public static final String INTENT_NEED_TITLE = "need_title";
    //是否是点击极光推送的通知
    private boolean isFromJupshClick;
    //通知返回要去主页
    private boolean isBackToMain;
    public static void open(Activity activity, String title, @NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_TITLE, title);
        bundle.putString(INTENT_URL, url);
        CommonUtils.startAct(activity, H5Activity.class, bundle, false);
    }

    @Override protected void loadContent() {
        mCurUrl = getIntent().getStringExtra(INTENT_URL);
        mTitleView.setTitleText(getIntent().getStringExtra(INTENT_TITLE));
        isFromJupshClick=getIntent().getBooleanExtra("fromJpushClick",false);
        isBackToMain=getIntent().getBooleanExtra("isBackToMain",false);
        // With an empty URL the method returns before showing content or loading anything.
        if (ValidateUtils.isEmpty(mCurUrl)) {
            return;
        }
        showNormalContent();
        loadUrl(mCurUrl);
    }

    /**
     * Runs loadContent again when another intent arrives for this running activity.
     */
    @Override protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        loadContent();
    }

    @Override public boolean isNeedTitle() {
        // When the extra is absent, page titles replace the title bar text, just as in the base
        // class.
        return getIntent().getBooleanExtra(INTENT_NEED_TITLE, true);
    }

    /**
     * Left empty because page loading goes through loadContent from the base class's
     * initViewsAndEvents. BaseActivity.onCreate still calls this method last.
     */
    @Override
    public void loadData() {

    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

}
