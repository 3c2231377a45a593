/*
 * Shows a web page in a screen-on window with a back-only title bar, and records a save request
 * once the page finishes loading. The URL comes from the "url" intent extra. The first
 * loadComplete() passes the intent's "save_you_ke_record" bean to SaveRecordPresenter.
 */
package com.dalrotia.view.activity.youke;

import android.view.WindowManager;

import butterknife.BindView;

import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.presenter.youke.SaveRecordPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class LiveWebViewActivity extends BaseWebviewActivity {
    private final String TAG = LiveWebViewActivity.class.getSimpleName();
    /**
     * Starts true and is set false after the first loadComplete(), so later load callbacks skip
     * both the dialog dismissal and the save.
     */
    private boolean isComplete = true;//回调保存完成回调存储
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @Override
    protected void initWebViewData() {
        String url = getIntent().getStringExtra("url");
        // Dismissed only on the first loadComplete().
        showLoadingDialog();
        webview.loadUrl(url);
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        if (isComplete) {
            dismissLoadingDialog();
            SaveYouKeRecordBean saveYouKeRecordBean = (SaveYouKeRecordBean) getIntent().getSerializableExtra("save_you_ke_record");
            SaveRecordPresenter saveRecordPresenter = new SaveRecordPresenter();
            saveRecordPresenter.saveRecord(this, saveYouKeRecordBean);
            isComplete = false;
        }
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.NONE, CommonTitleBar.RightType.NONE);
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setLeftText(getString(R.string.me_class));
        commonTitleBar.setLeftClick(v -> {
            finish();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        // Runs as a side effect of getLayout() and keeps the screen on while this window shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.layout_live_webview;
    }

    @Override
    protected void onDestroy() {
        // Cleanup is skipped when webview is null, and it runs before super.onDestroy(), ahead of
        // the base class's own teardown.
        if (null != webview) {
            webview.clearCache(true);
            webview.clearHistory();
            webview.clearFormData();
        }
        super.onDestroy();
    }
}
