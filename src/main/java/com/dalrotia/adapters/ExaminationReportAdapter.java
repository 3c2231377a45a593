/*
 * Lists the sections of a score report in a RecyclerView, where each row shows an optional
 * subtitle above a nested grid of answer cells. Each bind creates a TestReportAnalysisAdapter for
 * that section's answerAnalyses and places it in a five-column GridLayoutManager. The activity
 * passed to the constructor is used both as the context for those inner adapters and for the grid
 * layout.
 */
package com.dalrotia.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.evaluate.EvaluateReportActivity;
import com.dalrotia.view.widget.mockExam.NoScrollRecyclerView;

import java.util.ArrayList;

/**
 * 考试报告适配器
 */
public class ExaminationReportAdapter extends RecyclerView.Adapter<ExaminationReportAdapter.ViewHolder> {

	private ArrayList<ScoreReport>mScoreReports = new ArrayList<>();
	private EvaluateReportActivity mContext ;

	public ExaminationReportAdapter(EvaluateReportActivity context, ArrayList<ScoreReport>scoreReports) {
		// The list is kept by reference, so later changes to it show up after a notify call.
		this.mScoreReports = scoreReports;
		this.mContext = context;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {


		public NoScrollRecyclerView answerRecycler;
        public TextView answerType;
        public View lineView;
        public int defaultTopMargin;
		public ViewHolder(View itemView) {
			super(itemView);
			answerRecycler = (NoScrollRecyclerView)itemView.findViewById(R.id.recycler_score_report);
			answerType = (TextView) itemView.findViewById(R.id.answer_type);
			lineView = itemView.findViewById(R.id.line_view);
			// Captured right after inflation, before any bind has changed the margin, so a
			// recycled holder can return to the layout's original value.
			defaultTopMargin = ((LinearLayout.LayoutParams) answerRecycler.getLayoutParams()).topMargin;


		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View contentRoot = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.activity_old_score_report_big_item_layout, parent, false);
		ViewHolder viewHolder = new ViewHolder(contentRoot);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ExaminationReportAdapter.ViewHolder holder, int position) {
		// With no subtitle the header is hidden and the grid gets a 10dp top margin. The else
		// branch restores the header and the layout's original margin.
		if(TextUtils.isEmpty(mScoreReports.get(position).subTitle)){
			holder.answerType.setVisibility(View.GONE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.answerRecycler.getLayoutParams();
			layoutParams.topMargin = DensityUtil.dp2px(10);
			holder.answerRecycler.setLayoutParams(layoutParams);
		}else{
			holder.answerType.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.answerRecycler.getLayoutParams();
			layoutParams.topMargin = holder.defaultTopMargin;
			holder.answerRecycler.setLayoutParams(layoutParams);
			holder.answerType.setText(mScoreReports.get(position).subTitle);
		}
		// A new inner adapter and layout manager are created on every bind. With five columns, a
		// section of 12 answers lays out in 3 rows.
		TestReportAnalysisAdapter answerAnalysisAdapter = new TestReportAnalysisAdapter(R.layout.itemview_answer_analysis_list, mScoreReports.get(position).answerAnalyses, mContext);
		holder.answerRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
		holder.answerRecycler.setAdapter(answerAnalysisAdapter);
	}

	@Override
	public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder never indexes it.
        return mScoreReports == null ? 0 : mScoreReports.size();
	}


}
