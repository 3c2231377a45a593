/*
 * Top card of an old exam paper's score report. newInstance packs a record id and a page position
 * into the arguments. initView reads them and starts a network fetch of the paper report, whose
 * paper id and origin come from the NwnPracticeManager singleton. On success the response fills
 * the card through refreshCardView and is handed back to the host activity with the position. On
 * any error the host activity shows an error state instead. The fragment must therefore be hosted
 * by LearnOldPaperScoreReportActivity, because every callback casts getActivity() to that type.
 */
package com.dalrotia.learningpackage.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnOldPaperScoreReportActivity;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.practice.NwnPaperReportResponse;
import com.dalrotia.learningpackage.manager.NwnPracticeManager;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.NwnDateUtils;
import com.ui.libui.ScoreView;

import java.util.concurrent.TimeUnit;

/**
 * 旧考卷 成绩报告顶部卡片
 */

public class LearnOldExamCardScoreReportFragment extends NwnBaseFragment {

    TextView title;
    TextView submitTime;
    TextView difficulty;
    TextView duration;
    TextView correctRate;
    TextView averageScore;
    ScoreView scoreView;
    TextView durationTip;
    TextView defeatRate;
    RelativeLayout rlScoreReport;

    /**
     * Identifies the answer record whose report is fetched; taken from the "id" argument.
     */
    private String recordId;
    /**
     * Page index of this card, passed back to the activity so it can refresh the matching
     * ViewPager header.
     */
    private int position;

    /**
     * Starts as an empty response so readers never see null before the fetch finishes. A
     * successful parse replaces it.
     */
    public NwnPaperReportResponse paperReportResponse = new NwnPaperReportResponse();

    @Override
    protected int getLayout() {
        return R.layout.learn_layout_old_mock_score_report_card;
    }

    public static Fragment newInstance(String recordId, int position) {
        LearnOldExamCardScoreReportFragment oldExamCardScoreReportFragment = new LearnOldExamCardScoreReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", recordId);
        bundle.putInt("position", position);

        oldExamCardScoreReportFragment.setArguments(bundle);

        return oldExamCardScoreReportFragment;
    }

    @Override
    protected void initView() {
        title = (TextView) findViewById(R.id.title);
        submitTime = (TextView) findViewById(R.id.submit_time);
        difficulty = (TextView) findViewById(R.id.difficulty);
        duration = (TextView) findViewById(R.id.duration);
        correctRate = (TextView) findViewById(R.id.correct_rate);
        averageScore = (TextView) findViewById(R.id.average_score);
        scoreView = (ScoreView) findViewById(R.id.score);
        durationTip = (TextView) findViewById(R.id.duration_tip);
        defeatRate = (TextView) findViewById(R.id.defeat_rate);
        rlScoreReport = (RelativeLayout) findViewById(R.id.mock_exam_score_report_card);

        // The fetch is started from initView, and only when arguments exist; a fragment built
        // without newInstance shows no report and sends no request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordId = bundle.getString("id");
            position = bundle.getInt("position");

            fetchNormalPaperReport();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * 答案解析主页面答题报告
     */
    private void fetchNormalPaperReport() {
        // The loading dialog opened here is dismissed in both the success and the failure
        // callbacks.
        showLoadingDialog();
        // The report is requested with the origin and paper id held by NwnPracticeManager plus
        // this card's record id, so the manager must already hold the current paper before this
        // fragment loads.
        callEnqueue(getTiKuApi().nwnGetNormalPaperReport(NwnPracticeManager.getInstance().getOrigin(),
                NwnPracticeManager.getInstance().getPaperId(),recordId,
                        2),
                new NwnStringCallBack() {
                    @Override
                    public void onSuccess(int responseCode, String message, String response) {
                        dismissLoadingDialog();
                        // Only a response code of 0 with a non-empty body counts as data. Anything
                        // else shows the server message as a toast and puts the activity in error
                        // state 1.
                        if(0 == responseCode && !TextUtils.isEmpty(response)){
                            paperReportResponse = JsonTool.Gson2Bean(response,NwnPaperReportResponse.class);

                            // JSON that Gson cannot map yields null; the same error state 1 is
                            // shown and the card stays hidden.
                            if(null == paperReportResponse){
                                ((LearnOldPaperScoreReportActivity)getActivity()).showError(1);

                                return;
                            }

                            // The card is filled first, then the activity gets the same response
                            // so the header for this position matches.
                            refreshCardView(paperReportResponse);

                            // viewpager 头部卡片刷新
                            ((LearnOldPaperScoreReportActivity)getActivity()).refreshViewPager(paperReportResponse, position);

                        }else{
                            // The server message is shown as is, even when the code is 0 and only
                            // the body is empty.
                            ToastUtils.showLovelyToast(UIUtils.getContext(), message);

                            ((LearnOldPaperScoreReportActivity)getActivity()).showError(1);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);

                        dismissLoadingDialog();

                        // Error code 3 leaves the screen unchanged after dismissing the dialog;
                        // every other code is forwarded to the activity's showError.
                        if(errorCode!=3){
                            ((LearnOldPaperScoreReportActivity)getActivity()).showError(errorCode);
                        }
                    }
                });
    }

    /**
     * Fills the card from a report; a null report leaves the card untouched and still hidden.
     */
    public void refreshCardView(NwnPaperReportResponse paperReportResponse) {

        if(null ==paperReportResponse){
            return;
        }
        rlScoreReport.setVisibility(View.VISIBLE);
        title.setText(NwnPracticeManager.getInstance().getNwn_paper_title());
        // The submit time is in seconds and is formatted by NwnDateUtils into a date and time
        // string.
        submitTime.setText(getString(R.string.submit_time, NwnDateUtils.secondsToyyyyMdHHmm_style2(paperReportResponse.getSubmit_time())));
        difficulty.setText(getString(R.string.difficulty, paperReportResponse.getDifficulty()));

        // Three cases: a positive duration is shown with the cost-time label; with no duration, a
        // notice, when present, replaces the label and hides the duration; otherwise the label
        // shows with a zero duration.
        if (paperReportResponse.getDuration() > 0) {
            durationTip.setText(getString(R.string.nwn_old_paper_cost_time));

            // The duration is in seconds and is converted to milliseconds for formatting, for
            // example 90 becomes 90000 ms before being rendered as hours, minutes and seconds.
            duration.setText(NwnDateUtils.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportResponse.getDuration())));
            duration.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(paperReportResponse.getNotice())) {
            // The notice text takes the label's place, and the duration view is removed from the
            // layout.
            durationTip.setText(paperReportResponse.getNotice());
            duration.setVisibility(View.GONE);
        } else {
            durationTip.setText(getString(R.string.nwn_old_paper_cost_time));
            duration.setVisibility(View.VISIBLE);
            duration.setText(getString(R.string.zero_zero));
        }

        // Score and average are numeric strings. An empty value leaves its view as it is.
        if (!TextUtils.isEmpty(paperReportResponse.getScore())) {
            // A value that is not numeric throws NumberFormatException here, which this method
            // does not catch.
            String score = FileTool.formatDouble(Double.parseDouble(paperReportResponse.getScore()));
            scoreView.setText(score);
        }
        // Shown as correct count over total, for example 18 of 20 questions gives "18/20".
        correctRate.setText(paperReportResponse.getCorrect_num() + "/" + paperReportResponse.getTotal_question_num());
        if (!TextUtils.isEmpty(paperReportResponse.getAvg_score())) {
            String averageScoreStr = FileTool.formatDouble(Double.parseDouble(paperReportResponse.getAvg_score()));
            averageScore.setText(averageScoreStr);
        }

        if (paperReportResponse.getTotal_user() > 1) {
            try {
                // The percentage of other users beaten, truncated. For example 7 defeated out of
                // 11 total gives 7 / 10 * 100 = 70, so "70%"; 2 of 4 gives 66.6, shown as "66%".
                // This branch runs only when the total is above 1, so the divisor is at least 1.
                int defeatPercent = (int) (paperReportResponse.getDefeated_user() / (paperReportResponse.getTotal_user() - 1d) * 100);
                defeatRate.setText(defeatPercent + "%");
            } catch (Exception e) {
            }
        } else {
            // With one user or none there is no one to compare against, so a dash is shown.
            defeatRate.setText("-");
        }
    }
}
