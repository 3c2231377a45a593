/*
 * Builds one section per ScoreReport: its subtitle plus a five-column grid of its answer analyses.
 * Tapping a grid cell opens the question analysis screen through ActionUtil, starting at that
 * cell's question number minus one and carrying the list given to setAllId as its items. setAllId
 * should be called before a tap; otherwise the items set on the argument are null.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.exercisebook.ScoreReportWrongItem;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.widget.mockExam.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateReportAdapter extends BaseQuickAdapter<ScoreReport, BaseViewHolder> {
    private ArrayList<ScoreReportWrongItem> allId;

    public EvaluateReportAdapter(int layoutResId, @Nullable List<ScoreReport> data) {
        super(layoutResId, data);
    }

    public void setAllId(ArrayList<ScoreReportWrongItem> all_id) {
        allId=all_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScoreReport item) {
        //找到相关控件
        helper.setText(R.id.answer_type, item.subTitle);
        final EvaluateReportAnalysisAdapter answerAnalysisAdapter = new EvaluateReportAnalysisAdapter(R.layout.itemview_answer_analysis_list, item.answerAnalyses);
        NoScrollRecyclerView noScrollRecyclerView = helper.getView(R.id.line_view);
        // A new layout manager and inner adapter are made on each bind, so a recycled row never
        // shows the previous report's grid.
        noScrollRecyclerView.setLayoutManager(new GridLayoutManager(mContext,5));
        noScrollRecyclerView.setAdapter(answerAnalysisAdapter);
        // Any exception from the lookup or the navigation is swallowed, so a bad position just
        // does nothing.
        answerAnalysisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    AnswerAnalysis answerAnalysis = item.answerAnalyses.get(position);
                    onGridClick(answerAnalysis);
                } catch (Exception e) {

                }

            }
        });
    }

    private void onGridClick(AnswerAnalysis answerAnalysis) {
        //接受到数据后进行数据处理
        String questionNumber = answerAnalysis.getQuestionNumber();
        int beginPosition = 0;
        // Question numbers are 1-based: "3" gives beginPosition 2; a null or non-numeric number
        // makes parseInt throw and leaves 0.
        try {
            int i = Integer.parseInt(questionNumber);
            beginPosition = i - 1;
        } catch (Exception e) {

        }
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        argument.setItems(allId);
        argument.setOrigin(4);//测评报告
        argument.setBeginPosition(beginPosition);
        argument.setQuweiMock(false);
        ActionUtil.questionAnalysis(mContext, argument);
    }
}
