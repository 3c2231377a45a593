/*
 * Shows the analysis of a ShenlunResult: it downloads JSON from a URL passed in the intent, parses
 * it, and feeds its material to a top pager and its questions to a bottom pager. initData reads
 * the intent extras before fetchData runs, since the request needs the URL. A loading dialog
 * covers the request. Success reveals the split content view, while a failure or an empty or
 * unparsable body shows the error view, whose retry calls fetchData again. Page changes in the
 * bottom pager keep the title's current-of-total text in step, and the title bar buttons handle
 * back, font size and feedback.
 */
package com.dalrotia.view.activity.shenlun;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.adapters.shenlun.AnalysisBottomPagerAdapter;
import com.dalrotia.adapters.shenlun.TopPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.http.callback.SimpleCallBackB;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.ViewPagerFixed;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.pelvavex.live.R;
import com.ui.libui.pageindicator.mine.DalrotiaMagicIndicator;
import com.zzhoujay.richtext.RichText;

import org.json.JSONObject;

/**
 * Handles its own title bar clicks through onClick, which dispatches by view id.
 */
public class ShenLunAnalysisActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(butterknife.R.id.title)
            TextView fromWhere;
    @BindView(com.dalrotia.questions.R.id.currentPosition)
    TextView currentPosition;
    @BindView(com.dalrotia.questions.R.id.collect)
    ImageView collect;
    @BindView(com.dalrotia.questions.R.id.font_size)
    ImageView fontSize;
    @BindView(com.dalrotia.questions.R.id.feed_back)
    ImageView feedBack;
    @BindView(com.dalrotia.questions.R.id.top_indicator)
    DalrotiaMagicIndicator topIndicator;
    @BindView(com.dalrotia.questions.R.id.top_viewpager)
    ViewPagerFixed topViewPager;
    @BindView(com.dalrotia.questions.R.id.bottom_indicator)
    CircleIndicator bottomIndicator;
    @BindView(com.dalrotia.questions.R.id.bottom_viewpager)
    ViewPagerFixed bottomViewPager;
    @BindView(com.dalrotia.questions.R.id.error_view)
    ViewErrorView errorView;
    @BindView(com.dalrotia.questions.R.id.split_view)
    SplitView splitView;


    /**
     * URL of the JSON to load, read from the "url" extra. It is passed unchanged to the request.
     */
    private String jsonUrl;
    /**
     * Zero-based index of the bottom page to open first, from "begin_position"; it defaults to 0.
     */
    private int beginPosition;

    @Override
    protected int getLayout() {
        return com.dalrotia.questions.R.layout.activity_shenlun_analysis;
    }

    @Override
    protected void initView() {
        RichText.initCacheDir(getApplicationContext());
        // The collect button is hidden here, and this activity never gives it a listener.
        collect.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Order matters: fetchData uses jsonUrl, which acquireIntentData sets.
        acquireIntentData();
        fetchData();
    }


    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        fromWhere.setOnClickListener(this);
        fontSize.setOnClickListener(this);
        feedBack.setOnClickListener(this);
        bottomViewPager.addOnPageChangeListener(bottomPageChangeListener);
    }

    private void acquireIntentData() {
        jsonUrl = getIntent().getStringExtra("url");
        beginPosition = getIntent().getIntExtra("begin_position", 0);
    }

    private void fetchData() {
        // Each of the two callbacks below dismisses this dialog.
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getExerciseList(jsonUrl), new SimpleCallBackB() {
            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                // Content is shown and the error view hidden before parsing. If parsing fails,
                // showError makes the error view visible again while the content view stays
                // visible.
                splitView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(response)) {
                    ShenlunResult shenlunResult = JsonTool.Gson2Bean(response, ShenlunResult.class);
                    if (shenlunResult != null) {
                        refreshUI(shenlunResult);
                    } else {
                        // Error code 1 is used both here for a null parse result and below for an
                        // empty body, so both cases show the same error state.
                        showError(1);
                    }
                } else {
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Network or server failures pass their own code through to the error view.
                super.onFailed(errorCode, msg);
                dismissLoadingDialog();
                showError(errorCode);
            }
        });

    }

    private void refreshUI(ShenlunResult shenlunResult) {
        // Material goes to the top pager and questions to the bottom pager; both adapters use the
        // activity's fragment manager.
        TopPagerAdapter topPagerAdapter = new TopPagerAdapter(getSupportFragmentManager(), shenlunResult.getMaterial());
        topViewPager.setAdapter(topPagerAdapter);
        topIndicator.bindViewPager(topViewPager);

        AnalysisBottomPagerAdapter bottomPagerAdapter = new AnalysisBottomPagerAdapter((getSupportFragmentManager()), shenlunResult.getQuestion());
        bottomViewPager.setAdapter(bottomPagerAdapter);
        bottomIndicator.setViewPager(bottomViewPager);
        // Applied after the adapter is set, since the pager has no pages to select before that.
        bottomViewPager.setCurrentItem(beginPosition);

        // The page listener only reports selections, so the title for the starting page is written
        // here. For example, beginPosition 2 with 5 questions gives refreshTitleBar(3, 5). With no
        // questions this is skipped and the title is left as it was.
        if (shenlunResult.getQuestion() != null && shenlunResult.getQuestion().size() > 0) {
            refreshTitleBar(bottomViewPager.getCurrentItem() + 1, shenlunResult.getQuestion().size());
        }
    }

    /**
     * 刷新上方当前位置
     */
    public void refreshTitleBar(int currentIndex, int total) {
        // Both numbers fill the practice_current_position format string. Every caller passes a
        // 1-based index.
        currentPosition.setText(getString(com.dalrotia.questions.R.string.practice_current_position, currentIndex, total));
    }

    protected void showError(int errCode) {
        // Each call builds a fresh config carrying the latest error code, plus back and retry
        // handlers.
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder config = new EmptyViewConfig.Builder()
                .setBackVisible(true)
                .setBackClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressedSupport();
                    }
                })
                .setErrorCode(errCode)//设置错误信息code
                .setRetryClickListener(new View.OnClickListener() {//设置页面刷新点击事件
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the whole request and shows the loading dialog again. A
                        // success callback hides this error view before parsing.
                        fetchData();
                    }
                });
        errorView.setConfig(config.build());
    }

    /**
     * Created along with the activity instance, so it already exists when initListener attaches it
     * to the bottom pager.
     */
    private ViewPager.OnPageChangeListener bottomPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Converts the zero-based page to a 1-based count. The total comes from the adapter
            // set in refreshUI.
            refreshTitleBar(position + 1, bottomViewPager.getAdapter().getCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the back icon and the title text navigate back; the collect button has no branch
        // here.
        if (id == R.id.back || id == butterknife.R.id.title) {
            onBackPressedSupport();
        } else if (id == com.dalrotia.questions.R.id.feed_back) {
            feedBack();
        } else if (id == com.dalrotia.questions.R.id.font_size) {
            ActionUtil.changeFontSize(this);
        }
    }

    private void feedBack() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the login phone and app version with the feedback; origin labels this page as
            // the source.
            jsonObject.put("iphone", LoginUtils.getLoginPhone());
            jsonObject.put("appVersion", AppUtils.getAppVersion());
            jsonObject.put("origin", "申论解析页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Extra info and nickname are set first, so they are in place when the feedback screen
        // opens.
        FeedbackAPI.setAppExtInfo(jsonObject);
        FeedbackAPI.setUserNick(LoginUtils.getLoginNickName());
        FeedbackAPI.openFeedbackActivity();
    }
}
