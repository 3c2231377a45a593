/*
 * Shows an answer card as a bottom action sheet. The constructor unzips the presenter's exercises,
 * asks the presenter for the matching AnswerAnalysis list and shows that list in a five-column
 * grid. Tapping a cell closes the sheet and passes that item to
 * PracticeUtil.onAnswerCardItemClick. Tapping the title bar only closes the sheet, and submit
 * passes the same list to the presenter's savePracticeRecord. The list is kept in answerAnalyses,
 * so submit and getQuestionIds work on exactly what the grid shows.
 */
package com.dalrotia.practice.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.adapters.AnswerAnalysisAdapter;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ActionSheetDialog;

import java.util.ArrayList;

public class AiPracticeAnswerCardDialog extends ActionSheetDialog implements View.OnClickListener
{
	private RelativeLayout llTitle;
	private RecyclerView recyclerView;
	private TextView     submit;

	private PracticeActivity practiceActivity;

	/**
	 * Filled once in the constructor and never replaced afterwards.
	 */
	private ArrayList<AnswerAnalysis> answerAnalyses;

	public AiPracticeAnswerCardDialog(@NonNull PracticeActivity context)
	{
		super(context);
		practiceActivity = context;

		ArrayList<Exercise> unzip = PracticeUtil.unzip(practiceActivity.basePracticePresenter.baseExercises);

		// initData writes to recyclerView, which only initView assigns, so the content view must
		// already exist when this constructor body runs.
		initData(unzip);
	}

	@Override
	public View onCreateContentView()
	{
		// The layout is inflated with no parent, so its root layout params are not applied here;
		// the base sheet places the returned view.
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_ai_practice_answer_card, null);

		initView(inflate);
		initListener();

		return inflate;
	}

	private void initListener()
	{
		llTitle.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void initData(ArrayList<Exercise> exercises)
	{
		// 获取答题分析集合
		answerAnalyses = practiceActivity.basePracticePresenter.getAnswerAnalysesFrom(exercises);

		AnswerAnalysisAdapter answerAnalysisAdapter = new AnswerAnalysisAdapter(answerAnalyses);
		answerAnalysisAdapter.setOnItemClickListener(onItemClickListener);

		// Five cells per row, so 12 questions give rows of 5, 5 and 2.
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
		recyclerView.setAdapter(answerAnalysisAdapter);
	}

	private AnswerAnalysisAdapter.OnItemClickListener onItemClickListener = new AnswerAnalysisAdapter.OnItemClickListener()
	{
		@Override
		public void onItemClick(AnswerAnalysis item)
		{
			// The sheet is closed before the tapped item is handed on.
			dismiss();

			PracticeUtil.onAnswerCardItemClick(item);
		}
	};

	private void initView(View inflate)
	{
		llTitle = (RelativeLayout) inflate.findViewById(R.id.ll_title);
		recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
		submit = (TextView) inflate.findViewById(R.id.submit);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.ll_title)
		{
			dismiss();
		} else if (id == R.id.submit)// 提交
		{
			// Submit does not close the sheet; it only passes the current analyses to the
			// presenter.
			practiceActivity.basePracticePresenter.savePracticeRecord(answerAnalyses);
		}
	}

	/**
	 * 获取题目id集合
	 */
	public ArrayList<String> getQuestionIds()
	{

		ArrayList<String> questionIds = new ArrayList<>();

		// Returns null, not an empty list, when nothing was loaded; an empty analysis list gives
		// an empty list. The ids keep grid order, so index i matches cell i.
		if (answerAnalyses == null)
		{
			return null;
		}

		for (AnswerAnalysis answerAnalysis : answerAnalyses)
		{
			questionIds.add(String.valueOf(answerAnalysis.getQuestionId()));
		}

		return questionIds;
	}

}
