/*
 * Shows the help web page in a web view and puts a feedback entry in the title bar. When
 * initWebViewData runs, showView checks the network. Online, it hides the empty-state frame and
 * loads the help URL. Offline, it fills that frame with an error view whose retry runs showView
 * again. Each onResume asks the feedback SDK for the unread count to set the red dot.
 */
package com.dalrotia.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseWebviewActivity;
import com.dalrotia.http.HttpConstants;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import org.json.JSONObject;

public class HelpActivity extends BaseWebviewActivity {

    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;

    @Override
    protected int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWebViewData() {
        showView();
    }

    @Override
    protected void onResume() {
        // Called on every resume rather than once, so coming back from the feedback page reads the
        // unread count again and refreshes the dot.
        super.onResume();
        //更新红点
        getFeedBackMsgCount();
    }

    /**
     * 获取未读反馈消息数，有未读时显示红点
     */
    private void getFeedBackMsgCount() {
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(final int count) {
                // The title bar is changed through runOnUiThread so the view is touched only on
                // the UI thread. Any non-zero count, such as 3, shows the dot, and 0 hides it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(count!=0){
                            commonTitleBar.setRedCircleShow(true);
                        }else {
                            commonTitleBar.setRedCircleShow(false);
                        }
                    }
                });
            }

            // Errors are ignored, so the dot keeps whatever state the last successful count left.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * 检测网络，是否加载view
     */
    private void showView() {

        if (NetUtils.hasNetwork(mActivity)) {
            flEmpty.setVisibility(View.GONE);
            webview.loadUrl(HttpConstants.APP_BASE_WEB + HttpConstants.HELP);
        } else {
            // Error code 0 is the no-network case listed on showErrorView.
            showErrorView(0);
            ToastUtils.showLovelyToast(mActivity, getString(R.string.check_net_work));
        }
    }

    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setMiddleText(getString(R.string.help_string));
        commonTitleBar.setRightText(getString(R.string.feedback_string));
        commonTitleBar.setRightColor(R.color.c6494fe);
        commonTitleBar.setLeftClick(v -> finish());
        commonTitleBar.setRightClick(v -> {
            umengEvent(getString(R.string.help_and_feedback_feedback_click));
            // The network is checked again at click time; offline, only a toast is shown and the
            // feedback page is not opened.
            if (NetUtils.hasNetwork(mActivity))
            {
                //点击按钮，打开反馈页面
                FeedbackAPI.setUserNick(LoginUtils.getLoginNickName());
                JSONObject jsonObject = new JSONObject();
                // A failing put is only logged, and any keys already added are still sent as extra
                // info.
                try {
                    jsonObject.put("iphone", LoginUtils.getLoginPhone());
                    jsonObject.put("appVersion", AppUtils.getAppVersion());
                    jsonObject.put("origin", "帮助页");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FeedbackAPI.setAppExtInfo(jsonObject);
                FeedbackAPI.openFeedbackActivity();

            }else {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.check_net_work));
            }
        });


    }

    /**
     * 错误页面
     * 0 没有网络
     *
     * @param errorCode
     */
    private void showErrorView(int errorCode) {
        flEmpty.setVisibility(View.VISIBLE);
        ViewErrorView viewErrorView = new ViewErrorView(mActivity);
        EmptyViewConfig.Builder builder = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> {
                    showView();
                });
        viewErrorView.setConfig(builder.build());
        // Old children are removed first, so repeated offline retries leave one error view in the
        // frame instead of one per attempt.
        flEmpty.removeAllViews();
        flEmpty.addView(viewErrorView);
    }
}
