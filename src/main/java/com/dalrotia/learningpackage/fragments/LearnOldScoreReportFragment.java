/*
 * One page of an old paper's score report. It shows a five-column grid of answer analyses, with a
 * header row holding the correct rate, both taken from a ScoreReport passed in the arguments.
 * Tapping a cell turns its question number into a zero-based start position. It then opens
 * question analysis over every question id in the report response held by the host
 * LearnOldPaperScoreReportActivity.
 */
package com.dalrotia.learningpackage.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnOldPaperScoreReportActivity;
import com.dalrotia.learningpackage.adapters.AnswerOldPaperAnalysisAdapter;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.NwnQuestionAnalysisArgument;
import com.dalrotia.learningpackage.beans.ScoreReport;
import com.dalrotia.learningpackage.utils.NwnActionUtil;

public class LearnOldScoreReportFragment extends NwnBaseFragment {

    RecyclerView recyclerScoreReport;

    private AnswerOldPaperAnalysisAdapter answerAnalysisAdapter;

    @Override
    protected int getLayout() {
        return R.layout.score_repeport_fragment;
    }

    /**
     * The report is passed as a Serializable argument so that it is restored with the fragment.
     */
    public static Fragment newInstance(ScoreReport scoreReport) {
        Bundle args = new Bundle();
        args.putSerializable("score_report", scoreReport);
        LearnOldScoreReportFragment scoreReportFragment = new LearnOldScoreReportFragment();
        scoreReportFragment.setArguments(args);

        return scoreReportFragment;
    }

    @Override
    protected void initView() {
        recyclerScoreReport = (RecyclerView) findViewById(R.id.recycler_score_report);
    }

    @Override
    protected void initListener() {
        // The adapter exists only after initData found a report, so the click listener attaches
        // only when initData ran first and succeeded.
        if (answerAnalysisAdapter == null) {
            return;
        }
        answerAnalysisAdapter.setOnItemClickListener(new AnswerOldPaperAnalysisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NwnAnswerAnalysis item) {
                onGridClick(item);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        ScoreReport scoreReport = (ScoreReport) arguments.getSerializable("score_report");
        // Without a report no adapter is created, and the grid stays empty.
        if (scoreReport == null) {
            return;
        }
        answerAnalysisAdapter = new AnswerOldPaperAnalysisAdapter(R.layout.learn_itemview_answer_analysis_list, scoreReport.answerAnalyses);
        // Five answer cells per row.
        recyclerScoreReport.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerScoreReport.setAdapter(answerAnalysisAdapter);
        // Inflated with attachToRoot false so that the adapter, not the RecyclerView, places the
        // header above the grid.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.learn_layout_score_report_itemview_type0, recyclerScoreReport, false);
        answerAnalysisAdapter.addHeaderView(headerView);

        TextView correctRate = (TextView) headerView.findViewById(R.id.correct_rate);
        correctRate.setText(scoreReport.correctRate);
    }

    private void onGridClick(NwnAnswerAnalysis item) {
        LearnOldPaperScoreReportActivity oldPaperScoreReportActivity = (LearnOldPaperScoreReportActivity) getActivity();
        // Nothing opens until the activity has its paper report, because the list of question ids
        // comes from it.
        if (oldPaperScoreReportActivity == null || oldPaperScoreReportActivity.paperReportResponse == null) {
            return;
        }

        String questionNumber = item.getQuestionNumber();
        int position = 0;
        try {
            int questionNum = Integer.parseInt(questionNumber);
            // Question numbers start at 1, so "7" becomes position 6. A non-numeric number leaves
            // position at 0, the first question.
            position = questionNum - 1;
        } catch (Exception e) {
        }

        NwnQuestionAnalysisArgument arguments = new NwnQuestionAnalysisArgument();
        // Every question id of the paper is passed, so the analysis screen opens at the tapped one
        // and can page through all of them.
        arguments.setItems(oldPaperScoreReportActivity.paperReportResponse.getAll_id());
        arguments.setOrigin(1);
        arguments.setBeginPosition(position);
        arguments.setQuweiMock(false);

        NwnActionUtil.nwnQuestionAnalysis(mContext, arguments);
    }
}
