/*
 * Bottom-sheet answer card that shows one cell per exercise in a five-column grid. Tapping a cell
 * dismisses and navigates through PracticeUtil.onAnswerCardItemClick, submit passes the analyses
 * to the presenter's savePracticeRecord, and tapping the indicator dismisses. Views are created in
 * the superclass constructor and filled afterwards in this constructor.
 */
package com.dalrotia.learningpackage.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.adapters.NwnAnswerAnalysisAdapter;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.utils.PracticeUtil;

import java.util.ArrayList;

public class NwnPartialAnswerCardDialog extends ActionSheetDialog {

    private NwnPracticeActivity practiceActivity;
    private TextView indicator;
    private RecyclerView recyclerView;
    private TextView submit;
    private ArrayList<NwnAnswerAnalysis> answerAnalyses;

    public NwnPartialAnswerCardDialog(@NonNull NwnPracticeActivity context, String indicatorText) {
        super(context);
        practiceActivity = context;
        // unzip runs here, so every exercise has its positionInViewPager set before the analyses
        // are built from them.
        initData(indicatorText, PracticeUtil.unzip(practiceActivity.basePracticePresenter.baseExercises));
    }

    @Override
    public View onCreateContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.partial_answer_card, null);
        initView(contentView);
        initListener();
        return contentView;
    }

    private void initView(View contentView) {
        indicator = (TextView) contentView.findViewById(R.id.indicator);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        submit = (TextView) contentView.findViewById(R.id.submit);
    }

    private void initListener() {
        indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting does not dismiss the card.
                practiceActivity.basePracticePresenter.savePracticeRecord(answerAnalyses);
            }
        });
    }

    /**
     * This initializer runs after the superclass constructor but before initData in the
     * constructor body, so the adapter receives a non-null listener.
     */
    private NwnAnswerAnalysisAdapter.OnItemClickListener onItemClickListener = new NwnAnswerAnalysisAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(NwnAnswerAnalysis item) {
            dismiss();
            PracticeUtil.onAnswerCardItemClick(item);
        }
    };

    private void initData(String indicatorText, ArrayList<Exercise> exercises) {
        indicator.setText(indicatorText);
        answerAnalyses = practiceActivity.basePracticePresenter.getAnswerAnalysesFrom(exercises);
        NwnAnswerAnalysisAdapter adapter = new NwnAnswerAnalysisAdapter(answerAnalyses);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null, not an empty list, when the analyses were never built; otherwise it returns
     * the ids in card order.
     */
    public ArrayList<String> getQuestionIds() {
        ArrayList<String> questionIds = new ArrayList<>();
        if (answerAnalyses == null) {
            return null;
        }
        for (NwnAnswerAnalysis answerAnalysis : answerAnalyses) {
            questionIds.add(String.valueOf(answerAnalysis.getQuestionId()));
        }
        return questionIds;
    }
}
