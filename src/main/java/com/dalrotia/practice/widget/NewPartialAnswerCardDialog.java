/*
 * Shows a partial answer card as a bottom action sheet with a caller-given title. The constructor
 * unzips the presenter's exercises, asks the presenter for the matching AnswerAnalysis list and
 * shows it in a five-column grid. Tapping a cell closes the sheet and passes the item to
 * PracticeUtil.onAnswerCardItemClick. Tapping the title only closes the sheet, and submit sends
 * the same list to savePracticeRecord. getQuestionIds reads that same stored list.
 */
package com.dalrotia.practice.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.adapters.AnswerAnalysisAdapter;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ActionSheetDialog;

import java.util.ArrayList;

/**
 * @Description 部分答题
 */
public class NewPartialAnswerCardDialog extends ActionSheetDialog implements View.OnClickListener
{
	private TextView     indicator;
	private RecyclerView recyclerView;
	private TextView     submit;

	private PracticeActivity practiceActivity;

	private ArrayList<AnswerAnalysis> answerAnalyses;

	public NewPartialAnswerCardDialog(@NonNull PracticeActivity context, String title)
	{
		super(context);
		practiceActivity = context;

		// 解压题目数据
		ArrayList<Exercise> unzip = PracticeUtil.unzip(practiceActivity.basePracticePresenter.baseExercises);

		// initData uses indicator and recyclerView, which only initView assigns, so the content
		// view must already exist when this constructor body runs.
		initData(title, unzip);
	}

	@Override
	public View onCreateContentView()
	{
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.partial_answer_card, null);

		initView(inflate);
		initListener();

		return inflate;
	}

	private void initListener()
	{
		indicator.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void initData(String title, ArrayList<Exercise> exercises)
	{
		// The same title view also closes the sheet when it is tapped, as onClick shows.
		indicator.setText(title);

		// 获取答题分析集合
		answerAnalyses = practiceActivity.basePracticePresenter.getAnswerAnalysesFrom(exercises);

		AnswerAnalysisAdapter answerAnalysisAdapter = new AnswerAnalysisAdapter(answerAnalyses);
		answerAnalysisAdapter.setOnItemClickListener(onItemClickListener);

		// Five cells per row, so 7 questions give rows of 5 and 2.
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
		indicator = (TextView) inflate.findViewById(R.id.indicator);
		recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
		submit = (TextView) inflate.findViewById(R.id.submit);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.indicator)
		{
			dismiss();
		} else if (id == R.id.submit)// 提交
		{
			// Submit leaves the sheet open and only passes the stored analyses to the presenter.
			practiceActivity.basePracticePresenter.savePracticeRecord(answerAnalyses);
		}
	}

	/**
	 * 获取题目id集合
	 */
	public ArrayList<String> getQuestionIds()
	{
		ArrayList<String> questionIds = new ArrayList<>();

		// Returns null when nothing was loaded, but an empty list when the analysis list is empty.
		// The ids follow grid order.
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
