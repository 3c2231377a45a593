/*
 * Lists score-report sections vertically. Each row shows a section's subTitle and a five-column
 * grid RecyclerView filled by an AnswerOldPaperAnalysisAdapter over that section's answerAnalyses.
 * The list comes only from the constructor and is used as given, with no method to replace it. The
 * OldPaperScoreReportActivity is passed on to each grid adapter as well as used as the grid's
 * context.
 */
package com.dalrotia.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;

import java.util.ArrayList;

public class OldScoreReportPagerAdapter extends RecyclerView.Adapter<OldScoreReportPagerAdapter.ViewHolder> {
    /**
     * The constructor always overwrites this empty list; if it passes null, getItemCount reports
     * zero rows.
     */
    private ArrayList<ScoreReport> mScoreReports = new ArrayList<>();
    private OldPaperScoreReportActivity mContext;

    public OldScoreReportPagerAdapter(OldPaperScoreReportActivity context, ArrayList<ScoreReport> scoreReports) {
        this.mScoreReports = scoreReports;
        this.mContext = context;
    }

    @Override
    public OldScoreReportPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentRoot = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_old_score_report_big_item_layout, parent, false);
        return new OldScoreReportPagerAdapter.ViewHolder(contentRoot);
    }

    @Override
    public void onBindViewHolder(OldScoreReportPagerAdapter.ViewHolder holder, int position) {
        holder.answerType.setText(mScoreReports.get(position).subTitle);
        // A new adapter is built on every bind, so a recycled row shows only the current section's
        // answers.
        AnswerOldPaperAnalysisAdapter answerAnalysisAdapter = new AnswerOldPaperAnalysisAdapter(R.layout.itemview_answer_analysis_list, mScoreReports.get(position).answerAnalyses, mContext);
        // A layout manager is also set on every bind. With five columns, 12 answers lay out as
        // rows of 5, 5 and 2.
        holder.answerRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        holder.answerRecycler.setAdapter(answerAnalysisAdapter);
    }

    @Override
    public int getItemCount() {
        return mScoreReports == null ? 0 : mScoreReports.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView answerRecycler;
        TextView answerType;
        View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            answerRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_score_report);
            answerType = (TextView) itemView.findViewById(R.id.answer_type);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }
}
