/*
 * Shows the score report for an evaluation paper. It fetches the report for the record and paper
 * held by PracticeManager, keeps the parsed response in reportResponse, and fills the score card
 * and the wrong-answer button from it. The compare target starts as all candidates. Picking a
 * position in EvaluateChooseCompareTargetActivity returns through onActivityResult, sets
 * positionId and samePosition, and re-fetches with the matching flag, which the error view's retry
 * also uses. An app-bar listener fades the status bar and header background to white as the header
 * collapses and restyles the title bar.
 */
package com.dalrotia.view.activity.evaluate;

import android.content.Intent;
import android.support.design.animation.ArgbEvaluatorCompat;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.evaluate.EvaluateReportResponse;
import com.dalrotia.beans.mockExam.PaperReportBlock;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChooseCompareTargetActivity;
import com.dalrotia.view.widget.CommonTitleBar;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;
import com.dalrotia.view.widget.emptyview.ViewErrorView;
import com.dalrotia.view.widget.mockExam.ScoreView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * 考试报告，评估卷
 */
public class ExaminationReportActivity extends BaseActivity {

    /**
     * Besides tagging log output, this is sent as from_tag to the compare-target chooser.
     */
    private final String TAG = ExaminationReportActivity.class.getSimpleName();

    /**
     * Flag values passed to the report request: 0 compares against all candidates and 1 against
     * same-position candidates; samePosition decides which one later fetches use.
     */
    public static final int COMPARE_TARGET_ALL = 0;
    public static final int COMPARE_TARGET_SAME_POSITION = 1;

    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.collapse_title)
    CollapsingToolbarLayout collapseTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.score)
    ScoreView scoreView;

    @BindView(R.id.totalScore)
    TextView totalScore;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.average_score)
    TextView averageScore;
    @BindView(R.id.max_score)
    TextView maxScore;
    @BindView(R.id.defeat_rate)
    TextView defeatRate;

    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.mock_exam_score_report_card)
    LinearLayout scoreReportCard;

    @BindView(R.id.card_parse_course)
    CardView parseCourseBtn;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_error_analysis)
    TextView errorAnalysis;

    @BindView(R.id.view_background)
    View viewBackground;

    @BindView(R.id.empty_view)
    ViewErrorView emptyView;

    @BindView(R.id.compare_target)
    TextView compareTarget;

    /**
     * Null until the first successful fetch, so every refresh and click handler returns early or
     * skips its work while it is null; each successful re-fetch replaces it.
     */
    public EvaluateReportResponse reportResponse;
    /**
     * Empty until a compare target is chosen; it is forwarded to the rank screen and decides
     * samePosition after the chooser returns.
     */
    private String positionId = "";
    /**
     * True only when a non-empty positionId was chosen; it picks the flag for re-fetches and
     * retries and is handed to the chooser so it can show the active choice.
     */
    private boolean samePosition = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_test_report;
    }

    @Override
    protected void initView() {
        // Starts in the expanded-header look, with a white arrow and white texts on the
        // transparent bar; onOffsetChanged swaps these as the header collapses.
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.NONE);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setmLeftTvColor(R.color.white);
        // The back label shows where the practice was opened from, as kept by PracticeManager.
        commonTitleBar.setLeftText(PracticeManager.getInstance().getFromWhere());
        commonTitleBar.setMiddleText(getString(R.string.evaluate_paper_report));
        commonTitleBar.setMiddleColor(R.color.white);
        commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
        viewBackground.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is made transparent so the offset listener can tint it through
        // statusBarColorInt as the header collapses.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.autoDarkModeEnable(true, 0.2f)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void initData() {
        // The first load always compares against all candidates; a same-position report is only
        // requested after a choice in the chooser.
        fetchReport(COMPARE_TARGET_ALL);
    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        // 返回键
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    /**
     * Requests the report for the logged-in user, PracticeManager's record id and examine paper
     * id, with isPosition as the compare flag (0 or 1). A loading dialog shows until either
     * callback runs.
     */
    private void fetchReport(int isPosition) {
        showLoadingDialog();
        callEnqueue(
                getPelvavexApi().getEstimatePaperReport(LoginUtils.getLoginUserId(), PracticeManager.getInstance().getRecordId(), PracticeManager.getInstance().getExaminePaperId(), isPosition), new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        dismissLoadingDialog();
                        emptyView.setVisibility(View.GONE);
                        // Only code 0 with a non-empty body is parsed, and the three refreshes
                        // then read the new reportResponse. Any other code keeps the old report
                        // and views and shows the server message as a toast.
                        if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                            reportResponse = JsonTool.Gson2Bean(resposeData, EvaluateReportResponse.class);
                            refreshCardView();
                            refreshViewPager();
                            refreshBottomBar();
                        } else {
                            ToastUtils.showLovelyToast(mActivity, message);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        dismissLoadingDialog();
                        // On failure, shows the error view, whose retry repeats the request with
                        // the current compare flag.
                        showError(errorCode);
                    }
                }
        );
    }

    /**
     * Greys out and disables the wrong-answer analysis button when the report's wrong ids are null
     * or empty.
     */
    private void refreshBottomBar() {
        if (reportResponse == null) return;
        if (reportResponse.getWrong_id() == null || reportResponse.getWrong_id().size() == 0) {
            errorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            errorAnalysis.setEnabled(false);
        }
    }

    /**
     * Maps how far the header has collapsed over its first 48dp to a scale from 0 to 1, then tints
     * the status bar and background and restyles the title bar.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // verticalOffset is 0 when the header is fully expanded and negative while it
            // collapses. Clamping at -48dp keeps the scale at most 1, so any further scrolling
            // stays fully white.
            if (verticalOffset <= -DensityUtil.dp2px(48)) {
                verticalOffset = -DensityUtil.dp2px(48);
            }
            // Example: an offset of -24dp gives a scale of 0.5, and -60dp is clamped to -48dp and
            // gives 1.
            float scale = Math.abs((float) -verticalOffset / (float) DensityUtil.dp2px(48));
            // Interpolates by scale from 0 (fully transparent) to -1 (0xFFFFFFFF, opaque white).
            Integer color = ArgbEvaluatorCompat.getInstance().evaluate(scale, 0, -1);
            // 更新顶部状态栏颜色
            mImmersionBar.statusBarColorInt(color).init();
            // 更新背景色
            viewBackground.setBackgroundColor(color);

            // From a scale of 0.7 (about 33.6dp of collapse), the title bar turns black, uses the
            // dark arrow and shows its title. Below that, including fully expanded, it stays white
            // with the title hidden.
            if (scale >= 0.7) {
                commonTitleBar.setIvLeftArrow(R.mipmap.back);
                commonTitleBar.setMiddleColor(R.color.black);
                commonTitleBar.setmLeftTvColor(R.color.black);
                commonTitleBar.getMiddleTextView().setVisibility(View.VISIBLE);
            } else if (scale == 0) {
                commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
                commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                commonTitleBar.setMiddleColor(R.color.white);
                commonTitleBar.setmLeftTvColor(R.color.white);
            } else {
                commonTitleBar.setMiddleColor(R.color.white);
                commonTitleBar.setmLeftTvColor(R.color.white);
                commonTitleBar.getMiddleTextView().setVisibility(View.GONE);
                commonTitleBar.setIvLeftArrow(R.mipmap.ic_white_arrow);
            }
            Log.d(TAG, "onOffsetChanged: " + scale);
        }
    };


    /**
     * Fills the score card from reportResponse; average, max and user scores go through
     * NumberUtil.saveOnePostionAfterPoint.
     */
    private void refreshCardView() {
        if (reportResponse == null) return;
        scoreReportCard.setVisibility(View.VISIBLE);
        title.setText(reportResponse.getTitle());
        averageScore.setText(getString(R.string.average_score, NumberUtil.saveOnePostionAfterPoint(reportResponse.getAvg_score())));
        maxScore.setText(getString(R.string.highest_score, NumberUtil.saveOnePostionAfterPoint(reportResponse.getMax_score())));
        String defeat = reportResponse.getDefeat();
        // An empty defeat value falls back to the fixed string resource instead of leaving the
        // field blank.
        if (!TextUtils.isEmpty(defeat)) {
            defeatRate.setText(defeat);
        } else {
            defeatRate.setText(getString(R.string.defeat_rate_100_percent_style2));
        }
        rank.setText(reportResponse.getRank());
        scoreView.setText(NumberUtil.saveOnePostionAfterPoint(reportResponse.getUser_score()));
        totalScore.setText("/" + reportResponse.getTotal_score());
        // When is_position is 1 the label shows the same-position student text. Otherwise it shows
        // the exam info name with 考试 turned into 考生, and the label is left as it was when the exam
        // info or its name is missing.
        String is_position = String.valueOf(reportResponse.getIs_position());
        if (!TextUtils.isEmpty(is_position) && "1".equals(is_position)) {
            compareTarget.setText(getString(R.string.as_job_info_student));
            compareTarget.requestLayout();
        } else {
            if (reportResponse.getExaminfo() != null) {
                String areaName = reportResponse.getExaminfo().getName();
                if (!TextUtils.isEmpty(areaName)) {
                    if (areaName.contains("考试")) {
                        areaName = areaName.replace("考试", "考生");
                    }
                    compareTarget.setText(areaName);
                    compareTarget.requestLayout();
                }
            }
        }

        // 正确率
        if (reportResponse.getPaper_pattern() == 1) {
            // Paper pattern 1 shows correct count over question count. Pattern 3 relabels the row
            // and shows objective score over objective total. Pattern 2 and any other value leave
            // the row as laid out.
            tv2.setText(reportResponse.getCorrect_num());
            tv3.setText("/" + reportResponse.getTotal_question_num());
        } else if (reportResponse.getPaper_pattern() == 2) {

        } else if (reportResponse.getPaper_pattern() == 3) {
            tv1.setText("客观得分：");
            tv2.setText(NumberUtil.saveOnePostionAfterPoint(reportResponse.getObjective_score()));
            tv3.setText("/" + reportResponse.getObjective_total_score());
        }
        // 解析课程
        parseCourseBtn.setVisibility(View.GONE);

    }

    /**
     * Builds the per-block score reports, but only when a report is present.
     */
    private void refreshViewPager() {
        if (reportResponse == null) return;
        ArrayList<ScoreReport> scoreReports = generateScoreReports(reportResponse);
        if (scoreReports == null) return;

    }

    /**
     * Dispatches by view id; a bound id without a case does nothing.
     */
    @OnClick({R.id.tv_all_analysis, R.id.tv_error_analysis, R.id.rank_ll, R.id.compare_target, R.id.card_parse_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compare_target:
                changeCompareTarget();
                break;
            case R.id.rank_ll:
                toEvaluateRankAty();
                break;
            case R.id.tv_all_analysis:
                allAnalysis();
                break;
            case R.id.tv_error_analysis:
                errorAnalysis();
                break;
        }
    }

    /**
     * Opens the rank screen for the same examine and paper; position_id stays empty unless a
     * compare target was chosen.
     */
    private void toEvaluateRankAty() {
        Intent intent = new Intent(this, EvaluateSubjectRankActivity.class);
        intent.putExtra("examine_id", PracticeManager.getInstance().getExamineId());
        intent.putExtra("examine_paper_id", PracticeManager.getInstance().getExaminePaperId());
        intent.putExtra("position_id", positionId);
        startActivity(intent);
    }

    // 切换对比对象
    private void changeCompareTarget() {
        // The result comes back to onActivityResult under request code 1001. exam_id is added only
        // when the report carries exam info, and samePosition tells the chooser which target is
        // active.
        Intent intent = new Intent(this, EvaluateChooseCompareTargetActivity.class);
        intent.putExtra("examine_id", PracticeManager.getInstance().getExamineId());
        if (reportResponse != null && reportResponse.getExaminfo() != null) {
            intent.putExtra("exam_id", reportResponse.getExaminfo().getId());
        }
        intent.putExtra("from_tag", TAG);
        intent.putExtra("is_same_position", samePosition);
        startActivityForResult(intent, 1001);
    }

    // 全部解析
    private void allAnalysis() {
        // Opens question analysis over every question id of the report, starting at the first; the
        // origin value and the evaluate flag are the same as in errorAnalysis.
        if (reportResponse == null) return;
        QuestionAnalysisArgument questionAnalysisArgument = new QuestionAnalysisArgument();
        questionAnalysisArgument.setItems(reportResponse.getAll_id());
        questionAnalysisArgument.setOrigin(4);
        questionAnalysisArgument.setBeginPosition(0);
        questionAnalysisArgument.setQuweiMock(false);
        questionAnalysisArgument.setEvaluate(true);
        ActionUtil.questionAnalysis(ExaminationReportActivity.this, questionAnalysisArgument);
    }

    // 错题解析
    private void errorAnalysis() {
        if (reportResponse == null) return;
        // Acts only when wrong ids exist, which matches the button state set by refreshBottomBar.
        if (reportResponse.getWrong_id() != null && reportResponse.getWrong_id().size() != 0) {
            QuestionAnalysisArgument questionAnalysisArgument = new QuestionAnalysisArgument();
            questionAnalysisArgument.setItems(reportResponse.getWrong_id());
            questionAnalysisArgument.setOrigin(4);
            questionAnalysisArgument.setBeginPosition(0);
            questionAnalysisArgument.setQuweiMock(false);
            questionAnalysisArgument.setEvaluate(true);
            ActionUtil.questionAnalysis(ExaminationReportActivity.this, questionAnalysisArgument);
        }
    }

    /**
     * Returns null only for a null response. Otherwise it gives one ScoreReport per block in list
     * order, with the titles, a correct-count/total string, the block duration and the answer
     * analyses from PracticeUtil.
     */
    private ArrayList<ScoreReport> generateScoreReports(EvaluateReportResponse reportResponse) {
        ArrayList<ScoreReport> scoreReports = new ArrayList<>();
        if (reportResponse == null) return null;
        ArrayList<PaperReportBlock> paperReportBlocks = reportResponse.getList();
        for (int i = 0; i < paperReportBlocks.size(); i++) {
            ScoreReport scoreReport = new ScoreReport();
            scoreReport.title = paperReportBlocks.get(i).getBlock_name_tiny();
            scoreReport.subTitle = paperReportBlocks.get(i).getBlock_name();
            scoreReport.correctRate = getString(R.string.correct_rate_text, paperReportBlocks.get(i).getCorrect_num(), paperReportBlocks.get(i).getTotal());
            // The block duration is in seconds and is converted to milliseconds for DateUtil; for
            // example, 95 becomes 95000.
            scoreReport.costTime = getString(R.string.cost_time, DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportBlocks.get(i).getDuration())));

            scoreReport.answerAnalyses = PracticeUtil.getAnswerAnalysesFrom(paperReportBlocks.get(i).getPaperReportAnswers());
            scoreReports.add(scoreReport);
        }
        return scoreReports;
    }

    /**
     * Its retry reads samePosition at click time, so a chosen compare target carries over into the
     * retried load.
     */
    private void showError(int errorCode) {
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder().setErrorCode(errorCode).setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchReport(samePosition ? COMPARE_TARGET_SAME_POSITION : COMPARE_TARGET_ALL);
            }
        });
        emptyView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code changeCompareTarget uses; a cancelled result leaves the report
        // and the target unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 重新获取网络数据
            if (data != null) {
                // A missing extra yields null here, which, like empty text, counts as no position;
                // when data itself is null the previous positionId is kept.
                positionId = data.getStringExtra("position_id");
            }
            // Example: a returned "12" sets samePosition and fetches with flag 1, while "" fetches
            // with flag 0, which compares against all candidates.
            samePosition = !TextUtils.isEmpty(positionId);
            fetchReport(samePosition ? COMPARE_TARGET_SAME_POSITION : COMPARE_TARGET_ALL);
        }
    }
}
