/*
 * Shows one score-report card for a single answer record. newInstance stores the record id and the
 * card's position in the arguments. initView reads them back and requests the report, using the
 * origin and paper id held by PracticeManager. On success the card views are filled by
 * refreshCardView, and the host OldPaperScoreReportActivity is told to refresh its pager at this
 * position. Fields missing from the response leave the layout's default text in place.
 */
package com.dalrotia.view.fragment.oldexam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.mockExam.PaperReportResponse;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.FileTool;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;
import com.dalrotia.view.widget.mockExam.ScoreView;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class OldExamCardScoreReportFragment extends BaseFragment {
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.difficulty)
    TextView difficulty;
    @BindView(com.pelvavex.live.R.id.duration)
    TextView duration;
    @BindView(R.id.score)
    ScoreView scoreView;
    @BindView(R.id.average_score)
    TextView averageScore;
    @BindView(R.id.duration_tip)
    TextView durationTip;
    @BindView(R.id.correct_count)
    TextView correctCount;
    @BindView(R.id.full_score)
    TextView fullScoreText;
    @BindView(R.id.total_question_num)
    TextView totalQuestionNumText;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.full_question_num)
    TextView fullQuestionNumText;
    @BindView(R.id.defeat_rate)
    TextView defeatRate;

    @BindView(R.id.mock_exam_score_report_card)
    RelativeLayout rlScoreReport;

    /**
     * Public and starts as an empty object. A successful parse replaces it; a null parse also
     * replaces it before the early return.
     */
    public PaperReportResponse paperReportResponse = new PaperReportResponse();

    private String recordId;  //答题记录id
    /**
     * Index of this card in the host's pager, sent back with the report in refreshViewPager.
     */
    private int position; //卡片位置

    @Override
    protected void initData() {

    }

    /**
     * Packs the record id under "id" and the position under "position", the keys initView reads
     * back.
     */
    public static Fragment newInstance(String id, int position) {
        OldExamCardScoreReportFragment oldExamCardScrollFragment = new OldExamCardScoreReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("position", position);
        oldExamCardScrollFragment.setArguments(bundle);
        return oldExamCardScrollFragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_old_mock_score_report_card;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments no request is made and the card keeps its layout state.
        if (bundle != null) {
            recordId = bundle.getString("id");
            position = bundle.getInt("position");
            fetchNormalPaperReport(); //请求数据
        }

    }

    private void fetchNormalPaperReport() {
        // The dialog is dismissed in both callbacks before any other work.
        showLoadingDialog();

        callEnqueue(getPelvavexApi().getNormalPaperReport(PracticeManager.getInstance().getOrigin(),
                PracticeManager.getInstance().getPaperId(), recordId), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {

                    paperReportResponse = JsonTool.Gson2Bean(resposeData, PaperReportResponse.class);
                    if (paperReportResponse == null) {
                        // A body that parses to null ends here silently, with no toast and no
                        // refresh of the host.
                        return;
                    }

                    // Fills this card first, then casts the host activity, so this fragment may
                    // only be hosted by OldPaperScoreReportActivity.
                    refreshCardView(paperReportResponse);

                    ((OldPaperScoreReportActivity) getActivity()).refreshViewPager(paperReportResponse, position);

                } else {
                    // Any non-zero code or an empty body shows the server's message as a toast.
                    ToastUtils.showLovelyToast(UIUtils.getContext(), message);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 刷新数据
     */
    public void refreshCardView(PaperReportResponse paperReportResponse) {
        if (paperReportResponse == null) {
            return;
        }
        rlScoreReport.setVisibility(View.VISIBLE);
        title.setText(paperReportResponse.getTitle());
        // submit_time is passed to DateUtil as seconds.
        submitTime.setText(getString(R.string.submit_time, DateUtil.secondsToyyyyMdHHmm_style2(paperReportResponse.getSubmit_time())));
        // Difficulty is hidden when empty or exactly "0", "0.0" or "0.00"; any other string is
        // shown as given.
        if (TextZeroUtils.isEmpty(paperReportResponse.getDifficulty()) || paperReportResponse.getDifficulty().equals("0")
                || paperReportResponse.getDifficulty().equals("0.0") ||  paperReportResponse.getDifficulty().equals("0.00")){
            difficulty.setVisibility(View.GONE);
        }else {
            difficulty.setVisibility(View.VISIBLE);
            difficulty.setText(getString(R.string.difficulty, paperReportResponse.getDifficulty()));
        }


        // Duration is in seconds and converted to milliseconds for formatting, for example 125
        // becomes 125000.
        if (paperReportResponse.getDuration() > 0){
            durationTip.setText("用时：");
            duration.setText(DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(paperReportResponse.getDuration())));
            duration.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(paperReportResponse.getNotice())) {
            durationTip.setText(paperReportResponse.getNotice());
            duration.setVisibility(View.GONE);
        } else {
            durationTip.setText("用时：");
            duration.setVisibility(View.VISIBLE);
            duration.setText("00:00:00");
        }

        // Each count or score below is set only when non-empty; otherwise the layout text stays.
        if (!TextUtils.isEmpty(paperReportResponse.getFull_score())){
            fullScoreText.setText("满分 "+paperReportResponse.getFull_score());
        }

        if (!TextUtils.isEmpty(paperReportResponse.getTotal_score())){
            tvTotalScore.setText("/"+paperReportResponse.getTotal_score());
        }

        if (!TextUtils.isEmpty(paperReportResponse.getTotal_question_num())){
            totalQuestionNumText.setText("/"+paperReportResponse.getTotal_question_num());
        }

        if (!TextUtils.isEmpty(paperReportResponse.getFull_question_num())){
            fullQuestionNumText.setText("（共" + paperReportResponse.getFull_question_num()+ "题）");
        }

        if (!TextUtils.isEmpty(paperReportResponse.getCorrect_num())){
            correctCount.setText(paperReportResponse.getCorrect_num());
        }

        //试卷模式为1时不显示满分和总题数
        if (paperReportResponse.getPaper_pattern() == 1){
            fullScoreText.setVisibility(View.GONE);
            fullQuestionNumText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(paperReportResponse.getScore())){
            // The score must be numeric text. It is parsed to a double and reformatted by
            // FileTool.formatDouble; the average below works the same way.
            String score = FileTool.formatDouble(Double.parseDouble(paperReportResponse.getScore()));
            scoreView.setText(score);
        }

        if (!TextUtils.isEmpty(paperReportResponse.getAvg_score())){
            String averageScoreStr = FileTool.formatDouble(Double.parseDouble(paperReportResponse.getAvg_score()));
            averageScore.setText(averageScoreStr);
        }

        if (paperReportResponse.getTotal_user() > 0){
            try {
                // The cast to double avoids integer division, and the result is truncated. For
                // example, 37 defeated of 120 gives 30.83, shown as "30%".
                int space = (int) ((paperReportResponse.getDefeated_user() / (double) paperReportResponse.getTotal_user()) * 100);
                defeatRate.setText(space + "%");
            } catch (Exception e) {
            }
        }else {
            // With no users to compare against, the defeat_rate_100_percent string is shown.
            defeatRate.setText(R.string.defeat_rate_100_percent);
        }
    }
}
