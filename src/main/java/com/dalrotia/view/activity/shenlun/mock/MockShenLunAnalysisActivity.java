/*
 * Shows the analysis of a mock essay paper: material pages on a top pager, and per-question pages
 * with scores and explanations on a bottom pager. initData reads the launch argument, then
 * fetchData makes two chained requests. The first returns per-question explanations keyed by
 * question id. The second fetches the exercise JSON from a url in that response. The explanations
 * are copied onto the matching exercises before both pagers get their adapters, and page changes
 * on the bottom pager keep an "n of total" title in step. A failed second request shows the error
 * view, whose retry restarts from fetchData; a failed first request only shows a toast.
 */
package com.dalrotia.view.activity.shenlun.mock;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dalrotia.adapters.shenlun.TopPagerAdapter;
import com.dalrotia.adapters.shenlun.mock.MockAnalysisBottomPagerAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.beans.shenlun.mock.MockShenLunAnalysisResponseBean;
import com.dalrotia.http.callback.SimpleCallBackA;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class MockShenLunAnalysisActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "question_analysis_arg" extra; it supplies the ids that fetchData sends and
     * the starting page.
     */
    private QuestionAnalysisArgument questionAnalysisArgument;
    /**
     * Index of the bottom page to open first; stays 0 when the intent has no extras.
     */
    private int beginPosition;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Id from butterknife's R class; clicking this view leaves the page, the same as back.
     */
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

    @BindView(com.dalrotia.questions.R.id.split_view)
    SplitView splitView;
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
    /**
     * Maps question id to its explanation, filled from the first response. Entries are only put,
     * never removed, so a retry overwrites entries that share an id.
     */
    private HashMap<String,MockShenLunAnalysisResponseBean.ExplainListBean> explain_list = new HashMap<>();


    @Override
    protected int getLayout() {
        return com.dalrotia.questions.R.layout.activity_shenlun_analysis;
    }

    @Override
    protected void initView() {
        // Prepares RichText's cache directory before any page is created.
        RichText.initCacheDir(getApplicationContext());
        // The collect button is hidden on this page.
        collect.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Must run first, because fetchData reads its ids from questionAnalysisArgument.
        acquireIntentData();
        fetchData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        fromWhere.setOnClickListener(this);
        fontSize.setOnClickListener(this);
        feedBack.setOnClickListener(this);
        // Only the bottom pager drives the title counter; the top pager has no listener.
        bottomViewPager.addOnPageChangeListener(bottomPageChangeListener);
    }

    private void acquireIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            questionAnalysisArgument = ((QuestionAnalysisArgument) bundle.getSerializable("question_analysis_arg"));
            beginPosition = questionAnalysisArgument.getBeginPosition();
        }
    }

    private void fetchData() {
        // The loading dialog stays up across both requests. It is dismissed on a first-request
        // error or in either callback of the second request.
        showLoadingDialog();
        // Sends, in order: record sub id, user id, origin, exam id, a fixed 1 and paper id.
        callEnqueue(getPelvavexApi().mockGetExpoundingStepExplain(
                questionAnalysisArgument.getRecordSubId(),
                LoginUtils.getLoginUserId(),
                questionAnalysisArgument.getOrigin(),
                LoginUtils.getUserExamId(),
                1,
                questionAnalysisArgument.getPaperId()
        ), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int errorCode, String msg, String data) {
                // errorCode 0 continues to the second request; any other code dismisses the dialog
                // and toasts the server message, leaving the page unchanged.
                if (errorCode == 0){
                    parseResponseData(data);
                }else {
                    dismissLoadingDialog();
                    ToastUtils.showLovelyToast(msg);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // A request failure here also only toasts; the error view is not shown for the
                // first request.
                super.onFailed(errorCode, msg);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(msg);
            }
        });
    }

    /**
     * Indexes the explanations by question id, then loads the exercise data from the returned json url.
     */
    private void parseResponseData(String data) {
        MockShenLunAnalysisResponseBean mockShenLunAnalysisResponseBean = JsonTool.Gson2Bean(data, MockShenLunAnalysisResponseBean.class);
        // Each explanation is stored under its question id; a later item with the same id replaces
        // an earlier one.
        List<MockShenLunAnalysisResponseBean.ExplainListBean> list = mockShenLunAnalysisResponseBean.getExplain_list();
        for (MockShenLunAnalysisResponseBean.ExplainListBean explainListBean : list) {
            explain_list.put(explainListBean.getQuestion_id(), explainListBean);
        }
        // Second request: fetches the exercise JSON from the url returned by the first.
        callEnqueue(getPelvavexApi().getExerciseList(mockShenLunAnalysisResponseBean.getJson_url()), new SimpleCallBackB() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                // Content is shown and the error view hidden before parsing, so a parse failure
                // below calls showError and makes the error view visible again.
                splitView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // An empty body and one that parses to null both lead to showError(1).
                if (!TextUtils.isEmpty(data)){
                    ShenlunResult result = JsonTool.Gson2Bean(data, ShenlunResult.class);

                    if (result != null) {
                        // Merging runs before refreshUI because the bottom adapter is built from
                        // this same exercise list.
                        inflateShenLunResult(result);
                        refreshUI(result);
                    }else {
                        showError(1);
                    }
                }else {
                    showError(1);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
                dismissLoadingDialog();
                // Passes the callback's error code to the error view config.
                showError(errorCode);
            }
        });
    }



    /**
     * Copies duration, user score, score and explanation text from explain_list onto each exercise
     * with a matching question id. Exercises without a match keep their own values, and a null
     * question list is left alone.
     */
    private void inflateShenLunResult(ShenlunResult result) {
        ArrayList<ShenlunResult.ShenLunExercise> question = result.getQuestion();
        if (question == null) {
            return;
        }
        for (ShenlunResult.ShenLunExercise shenLunExercise : question) {
            MockShenLunAnalysisResponseBean.ExplainListBean bean = explain_list.get(shenLunExercise.getQuestion_id());
            if (bean != null){
                shenLunExercise.duration = bean.getDuration();
                shenLunExercise.userScore =  bean.getUser_score();
                shenLunExercise.score =  bean.getScore();
                shenLunExercise.answer_explain =  bean.getAnswer_explain();

            }
        }
    }

    private void refreshUI(ShenlunResult data) {
        // The top pager shows the materials; the indicator is bound after the adapter is set.
        final TopPagerAdapter topAdapter = new TopPagerAdapter(getSupportFragmentManager(), data.getMaterial());
        topViewPager.setAdapter(topAdapter);
        topIndicator.bindViewPager(topViewPager);

        MockAnalysisBottomPagerAdapter bottomAdapter = new MockAnalysisBottomPagerAdapter(getSupportFragmentManager(), data.getQuestion());
        bottomViewPager.setAdapter(bottomAdapter);
        bottomIndicator.setViewPager(bottomViewPager);
        // Jumps to beginPosition; for example, 2 opens the third question.
        bottomViewPager.setCurrentItem(beginPosition);
        if (data.getQuestion() != null && data.getQuestion().size() > 0) {
            // The title shows the 1-based position. With 5 questions and current item 2,
            // practice_current_position is formatted with 3 and 5.
            refreshTitleBar(bottomViewPager.getCurrentItem() + 1, data.getQuestion().size());
        }
    }

    private ViewPager.OnPageChangeListener bottomPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Converts the 0-based page index to the 1-based number shown, using the adapter's
            // count as the total.
            refreshTitleBar(i + 1, bottomViewPager.getAdapter().getCount());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public void refreshTitleBar(int currentIndex, int totalCount) {
        currentPosition.setText(getString(com.dalrotia.questions.R.string.practice_current_position, currentIndex, totalCount));
    }

    /**
     * Rebuilds the error view config on each call. Back leaves the page, retry reruns fetchData
     * from the first request, and code is handed to the config.
     */
    protected void showError(int code) {

        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setBackVisible(true)
                .setBackClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressedSupport();
                    }
                })
                .setErrorCode(code)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchData();
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both back and title leave the page; other ids fall through without action.
            case R.id.back:
            case butterknife.R.id.title:
                onBackPressedSupport();
                break;
            case com.dalrotia.questions.R.id.font_size:
                ActionUtil.changeFontSize(this);
                break;
            case com.dalrotia.questions.R.id.feed_back:
                feedBack();
                break;
        }
    }

    private void feedBack() {
        // Extra info for the feedback screen: the login phone, the app version and a fixed origin
        // label.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("iphone", LoginUtils.getLoginPhone());
            jsonObject.put("appVersion", AppUtils.getAppVersion());
            jsonObject.put("origin", "申论解析页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The extra info and nickname are set before openFeedbackActivity so the opened screen has
        // them.
        FeedbackAPI.setAppExtInfo(jsonObject);
        FeedbackAPI.setUserNick(LoginUtils.getLoginNickName());
        FeedbackAPI.openFeedbackActivity();
    }
}
