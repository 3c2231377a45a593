/*
 * Shows a mock exam score report taken from the arguments and opens question analysis when a grid
 * cell is tapped. newInstance stores the ScoreReport under "score_report", and loadData reads it
 * back in onViewCreated. A tap goes through onGridClick, which needs the host
 * MockExamScoreReportActivity and its paperReportResponse.
 */
package com.dalrotia.view.fragment.mockexam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.exercisebook.ExerciseBookScoreReportAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.activity.mockExam.MockExamScoreReportActivity;
import com.dalrotia.view.widget.mockExam.ScoreReportAnalysisView;

public class ScoreReportFragment extends BaseFragment {

    @BindView(R.id.score_report_analysis_view)
    ScoreReportAnalysisView scoreReportAnalysisView;

    /**
     * The key "score_report" must match the one read in loadData.
     */
    public static Fragment newInstance(ScoreReport scoreReport) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("score_report", scoreReport);
        ScoreReportFragment fragment = new ScoreReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_score_report;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The listener is attached only when the bound view exists.
        if (scoreReportAnalysisView != null) {
            scoreReportAnalysisView.setOnGridClickListener(new ExerciseBookScoreReportAdapter.OnGridItemClickListener() {
                @Override
                public void onGridItemClick(AnswerAnalysis answerAnalysis) {
                    onGridClick(answerAnalysis);
                }
            });
        }
    }

    /**
     * Starts the analysis at the tapped question within paperReportResponse's full id list;
     * nothing happens without the host activity or its response.
     */
    protected void onGridClick(AnswerAnalysis answerAnalysis) {
        MockExamScoreReportActivity activity = (MockExamScoreReportActivity)getActivity();
        if (activity != null && activity.paperReportResponse != null) {
            String questionNumber = answerAnalysis.getQuestionNumber();
            // Question numbers start at 1 and positions at 0, so "5" becomes 4; a number that
            // cannot be parsed leaves the start at 0.
            int beginPosition = 0;
            try {
                beginPosition = Integer.parseInt(questionNumber)-1;
            } catch (Exception e) {

            }
            QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
            argument.setItems(activity.paperReportResponse.getAll_id());
            argument.setOrigin(3);
            argument.setBeginPosition(beginPosition);
            // The flag is true only when mock_category equals 1.
            argument.setQuweiMock(activity.paperReportResponse.getMock_category() == 1);
            ActionUtil.questionAnalysis(activity,argument);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists, so the bound analysis view can receive the data.
        loadData();
    }

    private void loadData() {
        // This cast assumes newInstance supplied the arguments; the view may receive null if no
        // report was stored.
        ScoreReport scoreReport = (ScoreReport) getArguments().getSerializable("score_report");
        if (scoreReportAnalysisView != null) {
            scoreReportAnalysisView.setData(scoreReport);
        }

    }
}
