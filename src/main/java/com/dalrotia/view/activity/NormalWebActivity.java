/*
 * Loads the address from the "to_web_rul" intent extra into the webview provided by
 * BaseWebviewActivity, under a title bar whose back icon closes the screen.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.CommonTitleBar;

public class NormalWebActivity extends BaseWebviewActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;

    @Override
    protected void initWebViewData() {
        Bundle bundle = getIntent().getExtras();
        // finish does not end this method; the null check below is what skips loading when there
        // are no extras.
        if (bundle == null) {//暂无数据，提示页面维护
            ToastUtils.showLovelyToast(mActivity, getString(R.string.under_maintenance));
            finish();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String urlToLoad = extras.getString("to_web_rul");
            webview.loadUrl(urlToLoad);
        }

    }

    @Override
    protected void initView() {
        //设置标题样式
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_BACK, "", CommonTitleBar.RightType.NONE);
        //返回点击事件处理
        commonTitleBar.setLeftClick((view) -> {
            finish();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_layout_normal_webview;
    }
}
