/*
 * A RecyclerView subclass that adds nothing to the base view, grouped with two view holders and an
 * adapter for a score report's analysis screen. MyAdapter always shows exactly two rows. Position
 * 0 binds a VH1 with the report's correct rate, and position 1 binds a VH2 whose nested grid lists
 * the report's answer analyses five per row. Taps in that grid go to the listener set with
 * setOnGridItemClickListener, which is read at tap time, so it can be set after binding.
 */
package com.dalrotia.view.widget.mockExam;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.adapters.AnswerAnalysisAdapter;
import com.dalrotia.adapters.exercisebook.ExerciseBookScoreReportAdapter;
import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;

/**
 * 试卷解析界面的内容列表,包含两个item,
 * 一个是类型为VH1的item,其中包括一个正确率tv
 * 另一个是类型为VH2的item,其中包括问题回顾RecyclerView
 */
public class AnswerAnalysisRecyclerView extends RecyclerView {
    public AnswerAnalysisRecyclerView(Context context) {
        super(context);
    }

    public AnswerAnalysisRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerAnalysisRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 显示试卷解析中的正确率
     */
    public static class VH1 extends RecyclerView.ViewHolder {
        public TextView correctRate;

        public VH1(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only has to set the text.
            correctRate = itemView.findViewById(R.id.correct_rate);
        }
    }

    /**
     * 显示试卷解析中问题的回顾
     */
    public static class VH2 extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public VH2(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    public static class MyAdapter extends RecyclerView.Adapter {
        private static final int TYPE_0 = 0;
        private static final int TYPE_1 = 1;

        /**
         * The only data source, and no setter replaces it, so the report is fixed for the
         * adapter's lifetime.
         */
        private ScoreReport scoreReport;

        public MyAdapter(ScoreReport scoreReport) {
            this.scoreReport = scoreReport;
        }

        @Override
        public int getItemViewType(int position) {
            // Only positions 0 and 1 occur because getItemCount returns 2. The default branch
            // returns the base type, 0, which would also map to VH1.
            switch (position) {
                case 0:
                    return TYPE_0;
                case 1:
                    return TYPE_1;
                default:
                    return super.getItemViewType(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_0: {
                    View itemview1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_score_report_itemview_type0, parent, false);
                    return new VH1(itemview1);
                }
                case TYPE_1: {
                    View itemview2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_score_report_itemview_type2, parent, false);
                    return new VH2(itemview2);
                }
            }
            // Reached only for a view type other than the two above, which getItemViewType never
            // returns for positions 0 and 1.
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1) {
                ((VH1) holder).correctRate.setText(scoreReport.correctRate);
            } else if (holder instanceof VH2) {
                // Each bind builds a fresh grid adapter and layout manager, so rebinding position
                // 1 rebuilds the whole grid.
                final AnswerAnalysisAdapter answerAnalysisAdapter = new AnswerAnalysisAdapter(scoreReport.answerAnalyses);
                answerAnalysisAdapter.setOnItemClickListener(new AnswerAnalysisAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(AnswerAnalysis answerAnalysis) {
                        // The null check lets the grid work before a listener is set; taps then do
                        // nothing.
                        if (onGridItemClickListener != null) {
                            onGridItemClickListener.onGridItemClick(answerAnalysis);
                        }
                    }
                });
                ((VH2) holder).recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
                ((VH2) holder).recyclerView.setAdapter(answerAnalysisAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at two rows, whatever the report holds.
            return 2;
        }

        private ExerciseBookScoreReportAdapter.OnGridItemClickListener onGridItemClickListener;

        public void setOnGridItemClickListener(ExerciseBookScoreReportAdapter.OnGridItemClickListener onGridItemClickListener) {
            this.onGridItemClickListener = onGridItemClickListener;
        }
    }
}
