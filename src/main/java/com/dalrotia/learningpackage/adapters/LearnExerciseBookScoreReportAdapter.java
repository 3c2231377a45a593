/*
 * Lays out a score report as exactly two rows: a summary card at position 0 and, at position 1, a
 * nested five-column grid of per-question cells. Both rows read the one
 * LearnExerciseBookScoreReport given to the constructor. getItemViewType maps each position to a
 * layout, onCreateViewHolder inflates it and onBindViewHolder fills it. Taps in the nested grid
 * are relayed outward through OnGridItemClickListener.
 */
package com.dalrotia.learningpackage.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.LearnExerciseBookScoreReport;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.utils.NwnDateUtils;
import com.dalrotia.learningpackage.utils.PracticeUtil;

public class LearnExerciseBookScoreReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types equal the row positions: 0 is the card, 1 the grid.
     */
    private static final int ITEM_TYPE_0 = 0;
    private static final int ITEM_TYPE_1 = 1;
    private Context context;
    private LearnExerciseBookScoreReport scoreReport;

    public LearnExerciseBookScoreReportAdapter(Context context, LearnExerciseBookScoreReport scoreReport) {
        this.context = context;
        this.scoreReport = scoreReport;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 are inflated. getItemCount limits positions to 0 and 1, and
        // getItemViewType maps those to exactly these two types.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View item0 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.learn_layout_exercise_score_report_card, parent, false);
                viewHolder = new Item0VH(item0);
                break;
            case 1:
                View item1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.learn_layout_exercise_score_report_grid, parent, false);
                viewHolder = new Item1VH(item1);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case ITEM_TYPE_0:
                // With a null report the card keeps its layout's own texts. Title and tiny title
                // are joined with no separator, and totalNum gets a leading slash, so a correct
                // count of 8 beside a total of 10 reads 8 then /10.
                if (scoreReport != null){
                    ((Item0VH)holder).exerciseBookName.setText(scoreReport.getTitle()
                            +scoreReport.getTiny_title());
                    ((Item0VH)holder).submitTime.setText(context.getString(R.string.complete_time,
                            (NwnDateUtils.secondsToyyyyMdHHmm_style2(scoreReport.getSubmit_time()))));
                    ((Item0VH)holder).difficulty.setText(context.getString(R.string.difficulty,
                            scoreReport.getPractice_difficulty()));
                    ((Item0VH)holder).correctNum.setText(scoreReport.getCorrect_num());
                    ((Item0VH)holder).totalNum.setText("/"+scoreReport.getTotal_question_num());
                    ((Item0VH)holder).costTime.setText(context.getString(R.string.nwn_cost_time,
                            NwnDateUtils.secondsToHHmmssDuration(scoreReport.getDuration())));
                }
                break;
            case ITEM_TYPE_1:

                // A new inner adapter is built on each bind from
                // PracticeUtil.getAnswerAnalysesFrom and shown in a 5-column grid, so 12 questions
                // fill rows of 5, 5 and 2. A null report or list leaves the grid as last bound.
                if (scoreReport!=null && scoreReport.getList()!=null){

                    NwnAnswerAnalysisAdapter answerAnalysisAdapter =
                            new NwnAnswerAnalysisAdapter(PracticeUtil.getAnswerAnalysesFrom(scoreReport.getList()));

                    // The outer listener field is read when the tap happens, so a listener set
                    // after binding still gets the click.
                    answerAnalysisAdapter.setOnItemClickListener(new NwnAnswerAnalysisAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(NwnAnswerAnalysis answerAnalysis) {
                            if (onGridItemClickListener!=null){
                                onGridItemClickListener.onGridItemClick(answerAnalysis);
                            }
                        }
                    });
                    ((Item1VH)holder).recyclerView.setLayoutManager(new GridLayoutManager(context,5));
                    ((Item1VH)holder).recyclerView.setAdapter(answerAnalysisAdapter);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, whether or not the report or its list is null.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return ITEM_TYPE_0;
        }else if (position==1){
            return ITEM_TYPE_1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the card row's six summary text views.
     */
    private static class Item0VH extends RecyclerView.ViewHolder{

        public TextView exerciseBookName;
        public TextView submitTime;
        public TextView difficulty;
        public TextView correctNum;
        public TextView totalNum;
        public TextView costTime;

        public Item0VH(View itemView) {
            super(itemView);
            exerciseBookName = itemView.findViewById(R.id.exercise_book_name);
            submitTime = itemView.findViewById(R.id.submit_time);
            difficulty = itemView.findViewById(R.id.difficulty);
            correctNum = itemView.findViewById(R.id.correct_num);
            totalNum = itemView.findViewById(R.id.total_num);
            costTime = itemView.findViewById(R.id.cost_time);
        }
    }

    /**
     * Holds the nested RecyclerView, whose layout manager and adapter are set on each bind.
     */
    private static class Item1VH extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public Item1VH(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Null until set; grid taps are dropped while it is null.
     */
    private OnGridItemClickListener onGridItemClickListener;
    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(NwnAnswerAnalysis answerAnalysis);
    }
}
