/*
 * Shows one mock exam record as a card inside a view pager and, when tapped, opens its score
 * report. initData reads the record from the fragment arguments, and initListener fills the bound
 * text views from that record and installs the click handler. The views are injected through the
 * generated binding class, so they must be bound before initListener runs. The click handler
 * writes the record's identifiers into the PracticeManager singleton, which the opened report
 * screen can then read.
 */
package com.dalrotia.view.fragment;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseViewPagerFragment;
import com.dalrotia.beans.datareportlist.MockBean;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;

/**
 * 模考记录卡片
 */
public class MoldTestCardFragment extends BaseViewPagerFragment {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_number_of_time)
    TextView tvNumberOfTime;
    @BindView(R.id.tv_test_name)
    TextView tvTestName;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_degree_of_difficulty)
    TextView tvDegreeOfDifficulty;
    @BindView(R.id.tv_win_rate)
    TextView tvWinRate;
    /**
     * Set by initData and read by every step of initListener, so initListener depends on initData
     * having run first.
     */
    private MockBean mockBean;
    /**
     * Numeric score that is shown on the card; an empty score string becomes 0, so "87.5" shows as
     * 87.5 formatted and "" shows as 0 formatted.
     */
    private Double mScore;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The record is expected under the "page" key as a Serializable MockBean.
        mockBean = (MockBean) getArguments().getSerializable("page");
    }

    @Override
    protected void initListener() {
        tvNumberOfTime.setText("第" + mockBean.getFrequency() + "次");
        tvTestName.setText(mockBean.getTitle());
        tvDegreeOfDifficulty.setText(mockBean.getDifficulty());
        String score = mockBean.getScore();
        if (TextUtils.isEmpty(score)) {
            mScore = 0d;
        } else {
            mScore = Double.valueOf(score);
        }
        tvScore.setText(StringUtils.format2(mScore));
        long durationTime = mockBean.getDuration();
        String notice = mockBean.getNotice();
        long endTime = mockBean.getEnd();
        String defeat = mockBean.getDefeat();
        // A non-empty defeat string is shown as it is; otherwise the fixed string resource is
        // shown instead.
        if (!TextUtils.isEmpty(defeat)) {
            tvWinRate.setText(defeat);
        } else {
            tvWinRate.setText(getString(R.string.defeat_rate_100_percent_style2));
        }
        // The end value is multiplied by 1000, so it is treated as seconds and turned into
        // milliseconds in long arithmetic; a non-empty notice replaces the used-time text after
        // the dash.
        tvUsedTime.setText(DateUtil.millSecondsToyyyyMMdd(1000 * endTime) + (TextUtils.isEmpty(notice) ? "-用时 " + StringUtils.getStringTime(durationTime) : "-" + notice));
        // The shared PracticeManager state is overwritten on every tap, even when begin is not 1
        // and no screen is opened.
        llRoot.setOnClickListener(v -> {
            umengEvent(getString(R.string.mock_trace_to_mock_test));
            PracticeManager.getInstance().setMockSubjectId(mockBean.getMock_subject_id());
            PracticeManager.getInstance().setPaperId(String.valueOf(mockBean.getPaper_id()));
            PracticeManager.getInstance().setOrigin(mockBean.getOrigin());
            PracticeManager.getInstance().setRecordId(String.valueOf(mockBean.getMock_use_id()));
            PracticeManager.getInstance().setPracticeType(3);
            // Only records whose begin value equals 1 go on to the report activity.
            if (mockBean.getBegin() == 1) {
                toNextActivity(getActivity(), OldPaperScoreReportActivity.class);
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_pager;
    }
}
