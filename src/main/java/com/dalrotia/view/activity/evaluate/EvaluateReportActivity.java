/*
 * Shows an evaluation report for the current practice record, with a header card, a per-block
 * score list and bottom actions for analysis and ranking. `getEstimateReport` fetches the report
 * for either all candidates or the same position. Its success path fills the header, list and
 * bottom bar from `reportResponse`, which every click handler reads afterwards. Choosing a compare
 * target opens another screen for a result (request 1001); the returned `position_id` sets
 * `samePosition` and triggers a new fetch. That same flag is used by the error retry, and
 * `positionId` is passed on to the ranking screen.
 */
package com.dalrotia.view.activity.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dalrotia.adapters.ExaminationReportAdapter;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.evaluate.EvaluateReportResponse;
import com.dalrotia.beans.mockExam.PaperReportBlock;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.bean.PaperReportAnswer;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.evaluate.chooseposition.EvaluateChooseCompareTargetActivity;
import com.dalrotia.view.widget.emptyview.EmptyViewConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class EvaluateReportActivity extends BaseEvaluateReportActivity {

    private final String TAG = EvaluateReportActivity.class.getSimpleName();
    /**
     * Values passed to the report request to select the comparison group: 0 compares against all
     * candidates and 1 against the same position.
     */
    public static final int COMPARE_TARGET_ALL = 0;
    public static final int COMPARE_TARGET_SAME_POSITION = 1;

    /**
     * Null until a report has been parsed; the click handlers return early or skip extras while it
     * is null.
     */
    public EvaluateReportResponse reportResponse;
    private boolean samePosition = false;
    /**
     * Starts as "" (all candidates) and is replaced by the id returned from the compare-target
     * screen.
     */
    private String positionId = "";

    @Override
    protected void initData() {
        getEstimateReport(COMPARE_TARGET_ALL);
    }

    /**
     * The record id and paper id come from the shared `PracticeManager` singleton, so it must
     * already hold the current practice session.
     */
    private void getEstimateReport(int isPosition) {
        showLoadingDialog();
        callEnqueue(getPelvavexApi().getEstimatePaperReport(LoginUtils.getLoginUserId(),
                PracticeManager.getInstance().getRecordId(),
                PracticeManager.getInstance().getExaminePaperId(), isPosition), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    reportResponse = JsonTool.Gson2Bean(resposeData, EvaluateReportResponse.class);
                    // A parse failure is only toasted and does not open the error view, so
                    // previously shown data stays on screen.
                    if (reportResponse != null) {
                        evaluateReportCard.setHeadData(reportResponse);
                        refreshRecycleView();
                        refreshBottomBar();
                    } else {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                // Only transport failures reach the error view with retry; the non-zero response
                // codes above are only toasted.
                showError(errorCode);
            }
        });
    }

    @OnClick({R.id.compare_target, R.id.tv_error_analysis, R.id.tv_all_analysis, R.id.rank_ll, R.id.tv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compare_target:
                changeCompareTarget();
                break;

            case R.id.tv_all_analysis:
                allAnalysis();
                break;

            case R.id.tv_error_analysis:
                errorAnalysis();
                break;
            case R.id.rank_ll:
            // The rank row and the rank text both open the same subject ranking screen.
            case R.id.tv_rank:
                toEvaluateRankAty();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the current `positionId`, so the ranking shown matches the comparison group the
     * report was last fetched with.
     */
    private void toEvaluateRankAty() {
        Intent intent = new Intent(this, EvaluateSubjectRankActivity.class);
        intent.putExtra("examine_id", PracticeManager.getInstance().getExamineId());
        intent.putExtra("examine_paper_id", PracticeManager.getInstance().getExaminePaperId());
        intent.putExtra("position_id", positionId);
        startActivity(intent);
    }

    private void changeCompareTarget() {
        Intent intent = new Intent(this, EvaluateChooseCompareTargetActivity.class);
        intent.putExtra("examine_id", PracticeManager.getInstance().getExamineId());//考试卷id
        if (null != reportResponse && null != reportResponse.getExaminfo()) {
            intent.putExtra("exam_id", reportResponse.getExaminfo().getId());//考试id
        }
        // `from_tag` tells the chooser which screen opened it, and `is_same_position` passes in
        // the current choice.
        intent.putExtra("from_tag", TAG);
        intent.putExtra("is_same_position", samePosition);//是否同岗位
        startActivityForResult(intent, 1001);
    }

    private void allAnalysis() {
        if (reportResponse == null) {
            return;
        }

        // Paper pattern 2 (essay per the inline note) opens the parse screen at position 0 using
        // the paper and record ids; any other pattern opens question analysis over all question
        // ids.
        if (reportResponse.getPaper_pattern() == 2) {
            //申论
            Bundle bundle = new Bundle();
            bundle.putString("paper_id", PracticeManager.getInstance().getPaperId());
            bundle.putString("record_id", PracticeManager.getInstance().getRecordId());
            bundle.putInt("position", 0);
            toNextActivity(mActivity, EstimateParseActivity.class, bundle);
        } else {
            //客观题
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            argument.setItems(reportResponse.getAll_id());
            argument.setOrigin(4);//来源
            argument.setBeginPosition(0);
            argument.setQuweiMock(false);//是否趣味模考
            argument.setEvaluate(true);//是否模考测评
            ActionUtil.questionAnalysis(this, argument);

        }
    }

    private void errorAnalysis() {//错题解析
        if (reportResponse == null) {
            return;
        }

        // With no wrong questions the click does nothing; `refreshBottomBar` also disables the
        // button in that case.
        if (reportResponse.getWrong_id() == null || reportResponse.getWrong_id().size() == 0) {
            return;
        } else {
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            argument.setItems(reportResponse.getWrong_id());
            argument.setOrigin(4);//来源
            argument.setBeginPosition(0);
            argument.setQuweiMock(false);//是否趣味模考
            argument.setEvaluate(true);//是否模考测评
            ActionUtil.questionAnalysis(this, argument);

        }
    }

    /**
     * 刷新recycleView
     */
    private void refreshRecycleView() {

        // Building the adapter rebuilds the whole list from `reportResponse` on each successful
        // fetch.
        ArrayList<ScoreReport> scoreReports = generateScoreReports(reportResponse);
        if (scoreReports == null) {
            return;
        }
        ExaminationReportAdapter pagerAdapter = new ExaminationReportAdapter(this, scoreReports);
        rcyEvaluateReport.setLayoutManager(new LinearLayoutManager(mActivity));
        rcyEvaluateReport.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

    }

    private ArrayList<ScoreReport> generateScoreReports(EvaluateReportResponse reportResponse) {
        // For essay papers, all blocks are collapsed into a single block whose answers are
        // numbered "1".."n" in block order, copying the signed flag and the score when it is
        // non-empty. The response's own list is cleared and replaced, so `reportResponse` is
        // changed in place.
        if (reportResponse.getPaper_pattern() == 2) {
            //申论
            ArrayList<PaperReportBlock> paperReportBlocks = reportResponse.getList();
            ArrayList<PaperReportAnswer> answers = new ArrayList<>();
            for (int i = 0; i < paperReportBlocks.size(); i++) {
                PaperReportBlock paperReportBlock = paperReportBlocks.get(i);
                PaperReportAnswer paperReportAnswer = new PaperReportAnswer();
                paperReportAnswer.setIs_signed(paperReportBlock.getIs_signed());
                if (!TextUtils.isEmpty(paperReportBlock.getUser_score())) {
                    paperReportAnswer.setUser_score(paperReportBlock.getUser_score());
                }
                paperReportAnswer.setQuestion_number(String.valueOf(i + 1));
                answers.add(paperReportAnswer);
            }
            PaperReportBlock paperReportBlock = new PaperReportBlock();
            paperReportBlock.setPaperReportAnswers(answers);
            paperReportBlocks.clear();
            paperReportBlocks.add(paperReportBlock);
            reportResponse.setList(paperReportBlocks);
        }
        ArrayList<ScoreReport> scoreReports = new ArrayList<>();
        ArrayList<PaperReportBlock> paperReportBlocks = reportResponse.getList();
        // One `ScoreReport` is built per block; for example, 3 of 5 correct fills the correct-rate
        // string with 3 and 5, and a duration of 90 s becomes 90000 ms before it is formatted as a
        // duration.
        for (int i = 0; i < paperReportBlocks.size(); i++) {

            ScoreReport scoreReport = new ScoreReport();
            scoreReport.title = paperReportBlocks.get(i).getBlock_name_tiny();
            scoreReport.subTitle = paperReportBlocks.get(i).getBlock_name();
            scoreReport.correctRate = getString(R.string.correct_rate_text, paperReportBlocks.get(i).getCorrect_num(), paperReportBlocks.get(i).getTotal());
            scoreReport.costTime = getString(R.string.cost_time, DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportBlocks.get(i).getDuration())));
            scoreReport.answerAnalyses = PracticeUtil.getAnswerAnalysesFrom(paperReportBlocks.get(i).getPaperReportAnswers());
            scoreReports.add(scoreReport);
        }
        return scoreReports;
    }

    private void refreshBottomBar() {
        if (reportResponse == null) {
            return;
        }

        // Essay reports hide the error-analysis button; the check below can still disable it.
        if (reportResponse.getPaper_pattern() == 2) {
            //申论题不显示错题分析
            tvErrorAnalysis.setVisibility(View.GONE);
        }

        //错题分析
        if (reportResponse.getWrong_id() == null || reportResponse.getWrong_id().size() == 0) {//无错题
            tvErrorAnalysis.setTextColor(getResources().getColor(R.color.ccccccc));
            tvErrorAnalysis.setEnabled(false);
        }
    }

    /**
     * 显示网络错误，可以进行重新加载
     */
    private void showError(int errorCode) {
        emptyView.setVisibility(View.VISIBLE);
        EmptyViewConfig.Builder emptyViewConfig = new EmptyViewConfig.Builder()
                .setErrorCode(errorCode)
                .setRetryClickListener(v -> getEstimateReport(samePosition ? COMPARE_TARGET_SAME_POSITION : COMPARE_TARGET_ALL));
        emptyView.setConfig(emptyViewConfig.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code OK for request 1001 is handled; a cancelled chooser leaves the current
        // comparison unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                positionId = data.getStringExtra("position_id");
            }
            // A null or empty id means all candidates (constant 0), and any other id means same
            // position (constant 1).
            samePosition = !TextUtils.isEmpty(positionId);//若是""代表是全区，若是其他id则是同岗位
            getEstimateReport(samePosition ? COMPARE_TARGET_SAME_POSITION : COMPARE_TARGET_ALL);
        }
    }
}
