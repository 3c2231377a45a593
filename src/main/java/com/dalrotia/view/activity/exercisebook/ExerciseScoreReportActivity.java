/*
 * Shows the score report for one exercise-book practice. It reads a BookScoreReportArgument from
 * the launching intent, requests the report from the server and fills a RecyclerView adapter with
 * the parsed ExerciseBookScoreReport. After parsing, the report sets the bottom action button to
 * one of four states: continue this category, start the next one, view the next one's report, or
 * disabled at the end. It also decides whether the wrong-answer analysis button stays enabled. The
 * argument, stage and question id string set in initData are read again by every fetchData call,
 * including retries from the error view. The continue, analysis and grid clicks do nothing until
 * parseData has stored scoreReport.
 */
package com.dalrotia.view.activity.exercisebook;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.adapters.exercisebook.ExerciseBookScoreReportAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.exercisebook.ExerciseBookScoreReport;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.practice.presenter.BasePracticePresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.appbarlistener.AppBarStateChangeListener;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;

import java.util.ArrayList;

import retrofit2.Call;

public class ExerciseScoreReportActivity extends BaseActivity {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.previous_page_title)
    TextView previousPageTitle;
    @BindView(R.id.continue_do_exercise)
    TextView continueDoExercise;
    @BindView(R.id.score_report_analysis_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_view)
    ViewErrorView errorView;
    @BindView(R.id.error_analysis)
    TextView errorAnalysis;

    /**
     * Launch argument. If it is null or has no DoBookArgument, the screen shows error code 3, and
     * both fetchData and the continue button return without acting.
     */
    private BookScoreReportArgument bookScoreReportArg;

    /**
     * Parsed server report. It stays null until the first successful response, and every click
     * handler except back checks it first.
     */
    private ExerciseBookScoreReport scoreReport;

    /**
     * Set by refreshBtnStatus. It is null before data arrives, or if the report fits none of that
     * method's cases, and then the continue click does nothing.
     */
    private BtnStatus currentBtnStatus;

    /**
     * 为1时不传题目id
     */
    private int stage;

    /**
     * Question ids sent with the report request. The value is empty when stage is 1, null when the
     * argument carries no id list, and otherwise each id followed by a comma.
     */
    private String questionIdsStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_exercise_score_report;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing extra yields null here, which leads to the error branch below.
        bookScoreReportArg = (BookScoreReportArgument)
                getIntent().getSerializableExtra("exercise_score_report_arg");
        if (bookScoreReportArg != null) {
            if (bookScoreReportArg.getDoBookArgument() != null) {
                previousPageTitle.setText(bookScoreReportArg.getDoBookArgument().getFromWhere());
                stage = bookScoreReportArg.getStage();
                // For example, stage 2 with ids ["12","15"] gives "12,15,", while stage 1 gives ""
                // whatever the ids are.
                questionIdsStr = stage == 1 ? "" : getQuestionIdsStr(bookScoreReportArg.getQuestionIds());
                continueDoExercise.setVisibility(bookScoreReportArg.isHideContinuePracticeBtn() ? View.GONE : View.VISIBLE);
                // The return keeps the error view below for the case where the argument checks
                // fail.
                fetchData();
                return;
            }
        }
        // Retrying from this view calls fetchData, which returns at once while the argument is
        // still missing.
        showError(3);
    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }

    /**
     * The back arrow and the previous-page title both leave the screen. The other ids go to
     * handlers that need the loaded report.
     */
    @OnClick({R.id.back, R.id.previous_page_title, R.id.continue_do_exercise, R.id.error_analysis, R.id.all_analysis})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous_page_title:
            case R.id.back:
                onBackPressedSupport();
                break;
            case R.id.continue_do_exercise:
                onContinuePracticeClick();
                break;
            case R.id.error_analysis:
                errorAnalysis();
                break;
            case R.id.all_analysis:
                allAnalysis();
                break;
            default:
                break;
        }
    }

    /**
     * CONTINUE reopens practice with the same DoBookArgument. END has no case here, and
     * refreshContinuePracticeBtn disables the button in that state.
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
                ActionUtil.doPracticeFromBook(this, bookScoreReportArg.getDoBookArgument());
                finish();
                break;
            case CONTINUE_NEXT:
                continueNext(bookScoreReportArg.getDoBookArgument());
                break;
            case LOOK_NEXT:
                lookNext(bookScoreReportArg.getDoBookArgument());
                break;
        }
    }

    /**
     * Builds a fresh DoBookArgument that targets the report's next_cate_id with its level and
     * subject names. It carries over only fromWhere from the current argument, then closes this
     * report.
     */
    private void continueNext(DoBookArgument argument) {
        if (scoreReport != null) {
            DoBookArgument doBookArgument = new DoBookArgument();
            doBookArgument.setPractice_id(scoreReport.getPractice_id());
            doBookArgument.setBookCateId(scoreReport.getNext_cate_id());
            doBookArgument.setBookCateLevel(scoreReport.getType());
            doBookArgument.setBookCate1Name(scoreReport.getSubject_1());
            doBookArgument.setBookCate2Name(scoreReport.getSubject_2());
            doBookArgument.setBookCate3Name(scoreReport.getSubject_3());
            doBookArgument.setFromWhere(argument.getFromWhere());
            ActionUtil.doPracticeFromBook(this, doBookArgument);
            finish();
        }

    }

    /**
     * Targets the same next category as continueNext, but opens another score report instead of
     * practice. That report gets this report's record id, no question ids and stage 1, so its
     * questionIdsStr becomes "".
     */
    private void lookNext(DoBookArgument argument) {
        if (scoreReport != null) {
            DoBookArgument doBookArgument = new DoBookArgument();
            doBookArgument.setPractice_id(scoreReport.getPractice_id());
            doBookArgument.setBookCateId(scoreReport.getNext_cate_id());
            doBookArgument.setBookCateLevel(scoreReport.getType());
            doBookArgument.setBookCate1Name(scoreReport.getSubject_1());
            doBookArgument.setBookCate2Name(scoreReport.getSubject_2());
            doBookArgument.setBookCate3Name(scoreReport.getSubject_3());
            doBookArgument.setFromWhere(argument.getFromWhere());
            BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
            bookScoreReportArgument.setDoBookArgument(doBookArgument);
            bookScoreReportArgument.setRecordId(scoreReport.getRecord_id());
            bookScoreReportArgument.setQuestionIds(null);
            bookScoreReportArgument.setStage(1);
            ActionUtil.exerciseBookScoreReport(this, bookScoreReportArgument);
            finish();
        }
    }

    /**
     * The analytics event is logged before the checks, so every tap is counted even when nothing
     * opens. Analysis starts at position 0 over the wrong ids with origin 0.
     */
    private void errorAnalysis() {
        umengEvent(getString(R.string.user_click_error_exercise_analysis_btn));
        if (scoreReport == null) {
            return;
        }
        if (scoreReport.getWrong_id() == null || scoreReport.getWrong_id().size() == 0) {
            return;
        }
        QuestionAnalysisArgument arg = new QuestionAnalysisArgument();
        arg.setItems(scoreReport.getWrong_id());
        arg.setOrigin(0);
        arg.setBeginPosition(0);
        arg.setQuweiMock(false);
        ActionUtil.questionAnalysis(ExerciseScoreReportActivity.this, arg);
    }

    /**
     * Unlike errorAnalysis, this does not check the id list for null or empty before opening the
     * analysis.
     */
    private void allAnalysis() {
        umengEvent(getString(R.string.user_click_all_exercise_analysis_btn));
        if (scoreReport == null) {
            return;
        }
        QuestionAnalysisArgument arg = new QuestionAnalysisArgument();
        arg.setItems(scoreReport.getAll_id());
        arg.setOrigin(0);
        arg.setBeginPosition(0);
        arg.setQuweiMock(false);
        ActionUtil.questionAnalysis(ExerciseScoreReportActivity.this, arg);
    }

    private void fetchData() {
        if (bookScoreReportArg == null || bookScoreReportArg.getDoBookArgument() == null) {
            return;
        }
        showLoadingDialog();
        // Practice id and category id are sent as strings by appending "". The response goes to
        // callBackA.
        callEnqueue(getPelvavexApi().getExerciseBookReport(
                LoginUtils.getLoginUserId(),
                bookScoreReportArg.getRecordId(),
                bookScoreReportArg.getDoBookArgument().getPractice_id() + "",
                questionIdsStr,
                bookScoreReportArg.getDoBookArgument().getBookCateId() + "",
                bookScoreReportArg.getDoBookArgument().getBookCateLevel(),
                stage,
                bookScoreReportArg.getTimeMills(),
                bookScoreReportArg.getIs_check()
        ), callBackA);
    }

    /**
     * On success the error view is hidden before the code is checked. Any non-zero code then shows
     * error 3, while a failure passes its own code to showError.
     */
    private SimpleCallBackA callBackA = new SimpleCallBackA() {
        @Override
        public void onSuccess(Call<String> call, int code, String message, String data) {
            dismissLoadingDialog();
            errorView.setVisibility(View.GONE);
            if (code == 0) {
                parseData(data);
            } else {
                showError(3);
            }
        }

        @Override
        public void onFailed(int i, String msg) {
            super.onFailed(i, msg);
            dismissLoadingDialog();
            showError(i);
        }
    };

    private void parseData(String data) {
        scoreReport = JsonTool.Gson2Bean(data, ExerciseBookScoreReport.class);
        // A new adapter and layout manager are set on each successful load, so a retry replaces
        // the previous list. Grid clicks are forwarded to onGridClick.
        ExerciseBookScoreReportAdapter adapter = new ExerciseBookScoreReportAdapter(mActivity, this.scoreReport);
        adapter.setOnGridItemClickListener(new ExerciseBookScoreReportAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(AnswerAnalysis answerAnalysis) {
                onGridClick(answerAnalysis);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        refreshBtnStatus();
    }

    /**
     * Worked cases: notdone_num 3 gives CONTINUE. With notdone_num 0 and next_cate_id 42,
     * next_if_done 0 gives CONTINUE_NEXT and next_if_done 1 gives LOOK_NEXT. With next_cate_id 0
     * the result is END. A negative notdone_num, or next_if_done other than 0 or 1, leaves the
     * previous status in place.
     */
    private void refreshBtnStatus() {
        refreshErrorAnalysisBtn(scoreReport);
        //1、如果有未做的，继续练习
        if (scoreReport.getNotdone_num() > 0) {
            currentBtnStatus = BtnStatus.CONTINUE;
        } else if (scoreReport.getNotdone_num() == 0 && scoreReport.getNext_cate_id() != 0 && scoreReport.getNext_if_done() == 0) {
            //2、没有未做题，下面子目录有，但是没做过，做下一子目录
            currentBtnStatus = BtnStatus.CONTINUE_NEXT;
        } else if (scoreReport.getNotdone_num() == 0 && scoreReport.getNext_cate_id() != 0 && scoreReport.getNext_if_done() == 1) {
            //3.没有未做题，下面子目录有，做过了，查看下一子目录的报告
            currentBtnStatus = BtnStatus.LOOK_NEXT;
        } else if (scoreReport.getNotdone_num() == 0 && scoreReport.getNext_cate_id() == 0) {
            // No unfinished questions and no next category.
            currentBtnStatus = BtnStatus.END;
        }
        refreshContinuePracticeBtn();
    }

    /**
     * CONTINUE_NEXT and LOOK_NEXT share the next_category label. A null status falls through to
     * the continue label.
     */
    private void refreshContinuePracticeBtn() {
        String text = "";
        if (currentBtnStatus == BtnStatus.CONTINUE) {
            text = getString(R.string.continue_exercise);
        } else if (currentBtnStatus == BtnStatus.CONTINUE_NEXT) {
            text = getString(R.string.next_category);
        } else if (currentBtnStatus == BtnStatus.LOOK_NEXT) {
            text = getString(R.string.next_category);
        } else if (currentBtnStatus == BtnStatus.END) {
            text = getString(R.string.is_end);
        } else {
            text = getString(R.string.continue_exercise);
        }
        // END alone gets the ccccccc color and a disabled button. Every other state, including
        // null, gets c2a2e3d and stays enabled.
        int textColor = currentBtnStatus == BtnStatus.END ? getResources().getColor(R.color.ccccccc) : getResources().getColor(R.color.c2a2e3d);
        continueDoExercise.setText(text);
        continueDoExercise.setTextColor(textColor);
        continueDoExercise.setEnabled(currentBtnStatus != BtnStatus.END);
    }

    /**
     * This only disables the button. Nothing here enables it again if a later load has wrong
     * answers.
     */
    private void refreshErrorAnalysisBtn(ExerciseBookScoreReport scoreReport) {
        if (scoreReport.getWrong_id() == null || scoreReport.getWrong_id().size() == 0) {
            //无答错的题，不能查看答错解析
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        }
    }

    /**
     * A question number of "5" gives beginPosition 4. A null or non-numeric value throws inside
     * the try and leaves 0. Unlike the two analysis buttons, this passes the BOOK origin value.
     */
    private void onGridClick(AnswerAnalysis answerAnalysis) {
        if (scoreReport != null) {
            int beginPosition = 0;
            String questionNumber = answerAnalysis.getQuestionNumber();
            try {
                int i = Integer.parseInt(questionNumber);
                beginPosition = i - 1;
            } catch (Exception e) {

            }
            QuestionAnalysisArgument arg = new QuestionAnalysisArgument();
            arg.setItems(scoreReport.getAll_id());
            arg.setOrigin(BasePracticePresenter.Origin.BOOK.getValue());
            arg.setBeginPosition(beginPosition);
            arg.setQuweiMock(false);
            ActionUtil.questionAnalysis(mActivity, arg);
        }
    }

    /**
     * Retry reruns fetchData with the same stored argument and query values.
     */
    private void showError(int errorCode) {
        errorView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder builder = new EmptyViewConfig
                .Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchData();
                    }
                });

        errorView.setConfig(builder.build());
    }

    /**
     * An empty list gives "". Every id, including the last, is followed by a comma.
     */
    private String getQuestionIdsStr(ArrayList<String> questionIds) {
        if (questionIds == null) {
            return null;
        } else {
            StringBuffer buffer = new StringBuffer();
            for (String str : questionIds) {
                buffer.append(str + ",");
            }
            return buffer.toString();
        }
    }

    /**
     * Expanded hides the title, and collapsed shows it fully opaque. Any in-between state keeps
     * the current visibility and sets alpha to 0.2.
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            if (state == State.EXPANDED) {
                //展开状态
                title.setVisibility(View.GONE);
            } else if (state == State.COLLAPSED) {
                //折叠状态
                title.setVisibility(View.VISIBLE);
                title.setAlpha(1);
            } else {
                title.setAlpha(0.2f);
            }
        }

    };

    /**
     * The action button states chosen in refreshBtnStatus.
     */
    private enum BtnStatus {
        CONTINUE, CONTINUE_NEXT, LOOK_NEXT, END
    }
}
