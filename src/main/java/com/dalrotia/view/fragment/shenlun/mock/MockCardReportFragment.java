/*
 * Fills the header card of a mock essay report from a MockShenLunReportResponseBean passed in the
 * arguments: paper name, submit time, difficulty, full marks, average and highest scores, defeat
 * rate, time spent and the user's score. initView reads the bean and calls refreshCardView, which
 * can be called again with another bean to redraw the same views. An empty defeat text and a zero
 * duration with a notice each have a fallback, and the difficulty line is hidden for mock category
 * 1.
 */
package com.dalrotia.view.fragment.shenlun.mock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.mock.MockShenLunReportResponseBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.view.widget.ImpactTextView;
import com.dalrotia.view.widget.mockExam.ScoreView;

import java.util.concurrent.TimeUnit;

public class MockCardReportFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.difficulty)
    TextView difficulty;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.average_score)
    ImpactTextView averageScore;
    @BindView(R.id.max_score)
    ImpactTextView maxScore;
    @BindView(R.id.defeat_rate)
    ImpactTextView defeatRate;
    @BindView(R.id.cost_time)
    ImpactTextView costTime;
    @BindView(R.id.score)
    ScoreView userScore;
    @BindView(R.id.total_score2)
    TextView totalScore2;
    private MockShenLunReportResponseBean mockShenLunReportResponseBean;

    @Override
    protected void initData() {

    }

    /**
     * Stores the bean under the key initView reads; with no arguments initView leaves the views
     * unfilled.
     */
    public static Fragment newInstance(MockShenLunReportResponseBean bean) {
        MockCardReportFragment fragment = new MockCardReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mock_shenlun_report_response", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mock_shenlun_report_header;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mockShenLunReportResponseBean = (MockShenLunReportResponseBean) arguments.getSerializable("mock_shenlun_report_response");
            refreshCardView(mockShenLunReportResponseBean);
        }
    }

    public void refreshCardView(MockShenLunReportResponseBean mockShenLunReportResponseBean) {

        title.setText(mockShenLunReportResponseBean.getCombinationName());
        submitTime.setText(getString(R.string.submit_time, DateUtil.secondsToyyyyMdHHmm_style2(mockShenLunReportResponseBean.getSubmit_time())));
        difficulty.setText(getString(R.string.difficulty, mockShenLunReportResponseBean.getDifficulty()));
        // Category 1 hides the difficulty line; every other value shows it.
        difficulty.setVisibility(mockShenLunReportResponseBean.getMock_category() == 1 ? View.GONE : View.VISIBLE);
        // This label gets the raw total_score, while totalScore2 below gets it through
        // NumberUtil.saveOnePostionAfterPoint like the other scores.
        totalScore.setText(getString(R.string.shenlun_mock_report_man_fen, mockShenLunReportResponseBean.getTotal_score()));
        averageScore.setText(getString(R.string.average_score, NumberUtil.saveOnePostionAfterPoint(mockShenLunReportResponseBean.getAvg_score())));
        maxScore.setText(getString(R.string.highest_score, NumberUtil.saveOnePostionAfterPoint(mockShenLunReportResponseBean.getMax_score())));
        String defeat = mockShenLunReportResponseBean.getDefeat();
        // A null or empty defeat string falls back to a fixed resource string instead of leaving
        // the label blank.
        if (!TextUtils.isEmpty(defeat)) {
            defeatRate.setText(defeat);
        } else {
            defeatRate.setText(getString(R.string.defeat_rate_100_percent_style2));
        }
        //duration 为 0 且有 notice 时显示 notice
        if (mockShenLunReportResponseBean.getDuration() == 0 && !TextUtils.isEmpty(mockShenLunReportResponseBean.getNotice())) {
            costTime.setText(mockShenLunReportResponseBean.getNotice());
        } else {
            // duration is treated as seconds and converted to milliseconds for the formatter, so
            // 3725 is passed on as 3,725,000.
            costTime.setText(getString(R.string.cost_time, DateUtil.millSecondsToHHmmssDuration(TimeUnit.SECONDS.toMillis(mockShenLunReportResponseBean.getDuration()))));
        }

        // The user's score and the full marks beside it go through the same formatter, so both are
        // shown the same way.
        userScore.setText(NumberUtil.saveOnePostionAfterPoint(mockShenLunReportResponseBean.getScore()));
        totalScore2.setText(getString(R.string.shenlun_mock_report_man_fen_2, NumberUtil.saveOnePostionAfterPoint(mockShenLunReportResponseBean.getTotal_score())));

    }

}
