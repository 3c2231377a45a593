/*
 * Wraps a RecyclerView that lists answer analysis rows for a ScoreReport. setData builds a new
 * adapter from the report and attaches it with a vertical linear layout. setOnGridClickListener
 * forwards a grid-item listener to that adapter, so it only takes effect after setData.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrotia.adapters.exercisebook.ExerciseBookScoreReportAdapter;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.questions.R;

/**
 * 答案解析
 */

public class ScoreReportAnalysisView extends RelativeLayout {

    private AnswerAnalysisRecyclerView rcv;
    private AnswerAnalysisRecyclerView.MyAdapter adapter;

    public ScoreReportAnalysisView(Context context) {
        this(context, null);
    }

    public ScoreReportAnalysisView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScoreReportAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a null root the inflated layout's own root layout params are not applied; addView
        // gives it this RelativeLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_score_report_analysis, null);
        addView(view);
        initView(view);
    }

    public void setData(ScoreReport scoreReport) {
        initData(scoreReport);
    }

    private void initView(View view) {
        rcv = view.findViewById(R.id.answerAnalysisRcv);
    }

    private void initData(ScoreReport scoreReport) {
        // A new adapter is made on each call, so a grid listener set on the previous adapter is
        // not carried over and must be set again.
        adapter = new AnswerAnalysisRecyclerView.MyAdapter(scoreReport);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setAdapter(adapter);
    }

    public void setOnGridClickListener(ExerciseBookScoreReportAdapter.OnGridItemClickListener onGridItemClickListener) {
        // Before the first setData there is no adapter, so the listener is dropped.
        if (adapter != null) {
            adapter.setOnGridItemClickListener(onGridItemClickListener);
        }
    }
}
