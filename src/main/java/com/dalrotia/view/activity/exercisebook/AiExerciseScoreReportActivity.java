/*
 * Shows the score report for a finished practice session. It reads a report argument from the
 * launching Intent, requests the report for that record, user and submit time, and fills a header
 * card, a five-column answer grid and the buttons from the parsed JSON. Control runs initData →
 * fetchData → callBackA → parseData → refreshBtnStatus. The parsed report in scoreReport is shared
 * by the click handlers, which open question analysis over the wrong ids, all ids, or from a
 * tapped grid cell, and do nothing until a report exists. A failure at any step shows the error
 * view, whose retry calls fetchData again.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.AnswerAnalysisAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.exercisebook.ExerciseBookScoreReport;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.practice.presenter.BasePracticePresenter;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.ExerciseScoreReportCard;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.NoScrollRecyclerView;

import retrofit2.Call;

/**
 * 随身刷成绩报告页
 */
public class AiExerciseScoreReportActivity extends BaseActivity {

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.score_report_analysis_view)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.continue_do_exercise)
    TextView continueDoExercise;
    @BindView(R.id.error_analysis)
    TextView errorAnalysis;
    @BindView(R.id.empty_view)
    ViewErrorView errorView;
    @BindView(R.id.ai_exercise_report_head)
    ExerciseScoreReportCard aiExerciseReportHead;
    @BindView(R.id.tv_show_ai_exercise_hint)
    ShapeTextView showAiExerciseHint;

    @BindView(R.id.rl_ai_exercise_hint)
    RelativeLayout rlAiExerciseHint;
    @BindView(R.id.iv_show_ai_exercise_hint)
    ImageView IvAiExerciseHint;
    @BindView(R.id.layout_ai_score_report)
    LinearLayout aiScoreReport;

    /**
     * Null until parseData succeeds; the analysis handlers and onGridClick return early while it
     * is null.
     */
    private ExerciseBookScoreReport scoreReport;
    /**
     * Read once in initData and reused by fetchData on every retry, and by refreshBtnStatus for
     * the hint row's visibility.
     */
    private BookScoreReportArgument bookScoreReportArg;
    /**
     * Set only by refreshContinuePracticeBtn, so a continue click before a report has loaded hits
     * the null check and is ignored.
     */
    private BtnStatus currentBtnStatus;

    private enum BtnStatus {
        CONTINUE,
        END,
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ai_exercise_score_report;
    }

    @Override
    protected void initView() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setMiddleText(getString(R.string.exercise_score_report));
        commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // A missing extra or one without a do-book argument has nothing to request, so the error
        // view is shown and no request is made.
        bookScoreReportArg = (BookScoreReportArgument) getIntent().getSerializableExtra("exercise_score_report_arg");
        if (bookScoreReportArg == null || bookScoreReportArg.getDoBookArgument() == null) {
            showError(3);
            return;
        }
        commonTitleBar.setLeftText(bookScoreReportArg.getDoBookArgument().getFromWhere());
        // The same flag later hides the hint row in refreshBtnStatus, so both stay hidden
        // together.
        continueDoExercise.setVisibility(bookScoreReportArg.isHideContinuePracticeBtn() ? View.GONE : View.VISIBLE);
        fetchData();
    }

    @Override
    protected void initListener() {
        // The middle title starts GONE in initView and appears only once the bar is fully
        // collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
                    commonTitleBar.getMiddleTextView().setAlpha(1.0f);
                } else {
                    // Any state other than expanded or collapsed only dims the title; if it is
                    // still GONE from an expanded state it stays hidden.
                    commonTitleBar.getMiddleTextView().setAlpha(0.2f);
                }
            }
        });
        commonTitleBar.setLeftClick(v -> onBackPressedSupport());
    }

    /**
     * One handler serves three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.continue_do_exercise, R.id.error_analysis, R.id.all_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_do_exercise:
                onContinuePracticeClick();
                break;
            case R.id.error_analysis:
                errorAnalysis();
                break;
            case R.id.all_analysis:
                allAnalysis();
                break;
        }
    }

    /**
     * 随身刷继续做题按钮点击事件
     */
    private void onContinuePracticeClick() {
        if (bookScoreReportArg == null || bookScoreReportArg.getDoBookArgument() == null) {
            return;
        }
        if (currentBtnStatus == null) {
            return;
        }
        switch (currentBtnStatus) {
            case CONTINUE:
                // Starts a new practice round with the same do-book argument and closes this
                // report, so back does not return to it.
                ActionUtil.doPracticeFromAiBook(this, bookScoreReportArg.getDoBookArgument());
                finish();
                break;
            // A finished round leaves the button disabled and does nothing on click.
            case END:
                break;
        }
    }

    private void errorAnalysis() {
        umengEvent(getString(R.string.user_click_error_exercise_analysis_btn));
        if (scoreReport == null) {
            return;
        }
        // No wrong answers means nothing to analyse; refreshErrorAnalysisBtn also disables the
        // button in that case.
        if (scoreReport.getWrong_id() == null || scoreReport.getWrong_id().size() == 0) {
            return;
        }
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        argument.setItems(scoreReport.getWrong_id());
        argument.setOrigin(BasePracticePresenter.Origin.AI_BOOK.getValue());
        // Analysis of the wrong questions always opens at the first one.
        argument.setBeginPosition(0);
        argument.setQuweiMock(false);
        argument.setSubmit_time(scoreReport.getSubmit_time());
        ActionUtil.questionAnalysis(this, argument);
    }

    private void allAnalysis() {
        umengEvent(getString(R.string.user_click_all_exercise_analysis_btn));
        if (scoreReport == null) {
            return;
        }
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        // Unlike the wrong-answer path there is no empty check, so the list is passed as it is.
        argument.setItems(scoreReport.getAll_id());
        argument.setOrigin(BasePracticePresenter.Origin.AI_BOOK.getValue());
        argument.setBeginPosition(0);
        argument.setQuweiMock(false);
        argument.setSubmit_time(scoreReport.getSubmit_time());
        ActionUtil.questionAnalysis(this, argument);
    }

    private void fetchData() {
        // Guarded again because the error view's retry can call this even after initData took the
        // error path.
        if (bookScoreReportArg == null || bookScoreReportArg.getDoBookArgument() == null) {
            return;
        }
        showLoadingDialog();
        String submitTime = bookScoreReportArg.getSubmit_time();
        String recordId = bookScoreReportArg.getRecordId();
        String userId = LoginUtils.getLoginUserId();
        Call<String> call = getPelvavexApi().getAiPracticeReport(recordId, userId, submitTime);
        // The loading dialog shown above is dismissed in both callback branches.
        callEnqueue(call, callBackA);
    }

    private void parseData(String responseData) {
        // A response that does not parse to a report goes to the error view instead of the UI.
        scoreReport = JsonTool.Gson2Bean(responseData, ExerciseBookScoreReport.class);
        if (scoreReport != null) {
            aiExerciseReportHead.setExerciseHeadData(scoreReport);
            // The grid is built from the report's list; with five columns, for example, 12 answers
            // fill three rows.
            AnswerAnalysisAdapter answerAnalysisAdapter = new AnswerAnalysisAdapter(PracticeUtil.getAnswerAnalysesFrom(scoreReport.getList()));
            answerAnalysisAdapter.setOnItemClickListener(this::onGridClick);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
            recyclerView.setAdapter(answerAnalysisAdapter);
            // Runs last, after scoreReport is stored, because refreshContinuePracticeBtn reads the
            // field rather than its argument.
            refreshBtnStatus(scoreReport);
        } else {
            showError(3);
        }
    }

    /**
     * 根据scoreReport 的数据改变按钮状态
     */
    private void refreshBtnStatus(ExerciseBookScoreReport scoreReport) {
        refreshErrorAnalysisBtn(scoreReport);
        refreshContinuePracticeBtn();
        // Shown whenever the continue button is shown, following the same argument flag.
        rlAiExerciseHint.setVisibility(bookScoreReportArg.isHideContinuePracticeBtn() ? View.GONE : View.VISIBLE);
    }

    private void refreshErrorAnalysisBtn(ExerciseBookScoreReport scoreReport) {
        // This only disables; a report with wrong ids does not re-enable the button.
        if (scoreReport.getWrong_id() == null || scoreReport.getWrong_id().size() == 0) {
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        }
        //精准预测部分代码
        switch (scoreReport.getLevel_status()){
            // A level status other than -1, 0 or 1 leaves the hint text and icon as they were.
            case -1://需要进行精准预测
                showAiExerciseHint.setText(mActivity.getString(R.string.smart_exercise_report_hint1));
                IvAiExerciseHint.setVisibility(View.GONE);
                break;
            case 0://有精准预测未完成
                showAiExerciseHint.setText(mActivity.getString(R.string.smart_exercise_report_hint2));
                IvAiExerciseHint.setVisibility(View.VISIBLE);
                break;
            case 1://精准预测完成
                showAiExerciseHint.setText(mActivity.getString(R.string.smart_exercise_report_hint3));
                IvAiExerciseHint.setVisibility(View.VISIBLE);
                break;
        }
    }
            /**
             * 判断继续练习按钮的状态
             */
    private void refreshContinuePracticeBtn() {
        // This must run after refreshErrorAnalysisBtn: when is_done is nonzero it overwrites the
        // hint text set from the level status.
        if (scoreReport.getIs_done() == 0) {
            currentBtnStatus = BtnStatus.CONTINUE;
        } else {
            currentBtnStatus = BtnStatus.END;
            //完成刷题，可以进行精准预测
            showAiExerciseHint.setText(mActivity.getString(R.string.smart_exercise_report_hint4));
            IvAiExerciseHint.setVisibility(View.VISIBLE);
        }
        // Only CONTINUE and END are assigned above, so the final fallback text is never chosen.
        String text = currentBtnStatus == BtnStatus.CONTINUE ? getString(R.string.continue_exercise) :
                        currentBtnStatus == BtnStatus.END ? getString(R.string.is_end) :
                            getString(R.string.continue_exercise);
        int textColor = currentBtnStatus == BtnStatus.END ? getResources().getColor(R.color.ccccccc) :
                            getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d);
        continueDoExercise.setText(text);
        continueDoExercise.setTextColor(textColor);
        // The button stays enabled only for CONTINUE, matching the dark text colour; END gets the
        // grey colour and is disabled.
        continueDoExercise.setEnabled(currentBtnStatus == BtnStatus.END ? false : true);
    }

    private void onGridClick(AnswerAnalysis answerAnalysis) {
        if (scoreReport == null) {
            return;
        }
        String questionNumber = answerAnalysis.getQuestionNumber();
        // Stays 0 if the question number is not an integer, so analysis then opens at the first
        // question.
        int beginPosition = 0;
        try {
            int i = Integer.parseInt(questionNumber);
            // Question numbers count from 1 and positions from 0, so question "3" opens at
            // position 2.
            beginPosition = i - 1;
        } catch (Exception e) {
        }
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        argument.setItems(scoreReport.getAll_id());
        argument.setOrigin(BasePracticePresenter.Origin.AI_BOOK.getValue());
        argument.setBeginPosition(beginPosition);
        argument.setQuweiMock(false);
        argument.setSubmit_time(scoreReport.getSubmit_time());
        ActionUtil.questionAnalysis(mActivity, argument);
    }

    /**
     * The error code decides what the error view shows; a retry click calls fetchData again.
     */
    private void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchData();
                    }
                });
        errorView.setConfig(emptyViewConfig.build());
    }

    /**
     * A response code of 0 marks success; any other code shows the error view with code 3, while
     * onFailed passes its own error code through.
     */
    private SimpleCallBackA callBackA = new SimpleCallBackA() {
        @Override
        public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
            dismissLoadingDialog();
            // The error view is hidden before parsing, and parseData may show it again if the body
            // does not parse.
            errorView.setVisibility(View.GONE);
            if (responseCode == 0) {
                parseData(responseData);
            } else {
                showError(3);
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            // The parent callback handles the failure first, then the dialog is dismissed and the
            // error view shown.
            super.onFailed(errorCode, message);
            dismissLoadingDialog();
            showError(errorCode);
        }
    };
}
