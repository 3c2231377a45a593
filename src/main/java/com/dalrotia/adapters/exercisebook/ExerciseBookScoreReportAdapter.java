/*
 * Shows one practice-book score report as a fixed two-row list: row 0 is a summary card and row 1
 * is a grid of per-question answer results. getItemViewType maps each position to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the single
 * scoreReport shared by both rows. Taps on grid cells go from the inner AnswerAnalysisAdapter to
 * the OnGridItemClickListener set through setOnGridItemClickListener.
 */
package com.dalrotia.adapters.exercisebook;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.adapters.AnswerAnalysisAdapter;
import com.dalrotia.beans.exercisebook.ExerciseBookScoreReport;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;

/**
 * 练习手册成绩报告页面的适配器。
 */
public class ExerciseBookScoreReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the summary card, used for position 0.
     */
    private static final int ITEM_TYPE_0 = 0;
    /**
     * View type of the answer grid, used for position 1.
     */
    private static final int ITEM_TYPE_1 = 1;

    private Context context;
    /**
     * Report read by both rows; when it is null the rows are inflated but left unfilled.
     */
    private ExerciseBookScoreReport scoreReport;

    public ExerciseBookScoreReportAdapter(Context context, ExerciseBookScoreReport scoreReport) {
        this.context = context;
        this.scoreReport = scoreReport;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only returns the two known types, so the null
        // default is not reached through this adapter.
        switch (viewType) {
            case ITEM_TYPE_0:
                View item0 = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_exercise_score_report_card, parent, false);
                return new Item0VH(item0);
            case ITEM_TYPE_1:
                View item1 = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_exercise_score_report_grid, parent, false);
                return new Item1VH(item1);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on each position getting the same view type here as when its holder
        // was created.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_0:
                // The title and tiny title are joined with no separator. Submit time and duration
                // are in seconds and DateUtil formats them before they go into the string
                // resources. The total gets a leading slash so it reads after the correct count,
                // e.g. "8" then "/10".
                if (scoreReport != null) {
                    ((Item0VH) holder).exerciseBookName.setText(scoreReport.getTitle() + scoreReport.getTiny_title());
                    ((Item0VH) holder).submitTime.setText(
                            context.getString(R.string.submit_time,
                                    DateUtil.secondsToyyyyMdHHmm_style2(scoreReport.getSubmit_time())));
                    ((Item0VH) holder).difficulty.setText(
                            context.getString(R.string.difficulty, scoreReport.getPractice_difficulty()));
                    ((Item0VH) holder).correctNum.setText(scoreReport.getCorrect_num());
                    ((Item0VH) holder).totalNum.setText("/" + scoreReport.getTotal_question_num());
                    ((Item0VH) holder).costTime.setText(
                            context.getString(R.string.mypaper_costtime,
                                    DateUtil.secondsToHHmmssDuration(scoreReport.getDuration())));
                }
                break;
            case ITEM_TYPE_1:
                // The grid is built only when a question list exists; otherwise the inner
                // RecyclerView keeps whatever it had.
                if (scoreReport != null && scoreReport.getList() != null) {
                    // Each bind creates a new inner adapter from answer analyses converted by
                    // PracticeUtil, and lays it out five cells per row.
                    AnswerAnalysisAdapter answerAnalysisAdapter =
                            new AnswerAnalysisAdapter(PracticeUtil.getAnswerAnalysesFrom(scoreReport.getList()));
                    answerAnalysisAdapter.setOnItemClickListener(new AnswerAnalysisAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(AnswerAnalysis answerAnalysis) {
                            // The listener is read at click time, so one set after binding still
                            // gets clicks; while it is null, clicks are dropped.
                            if (onGridItemClickListener != null) {
                                onGridItemClickListener.onGridItemClick(answerAnalysis);
                            }
                        }
                    });
                    ((Item1VH) holder).recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                    ((Item1VH) holder).recyclerView.setAdapter(answerAnalysisAdapter);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the report contains.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 or 1 falls back to the card type.
        switch (position) {
            case 0:
                return ITEM_TYPE_0;
            case 1:
                return ITEM_TYPE_1;
        }

        return ITEM_TYPE_0;
    }

    /**
     * Holds the card's six text views, looked up once when the holder is created so binds don't
     * search the view tree again.
     */
    private static class Item0VH extends RecyclerView.ViewHolder {

        public TextView exerciseBookName;
        public TextView submitTime;
        public TextView difficulty;
        public TextView correctNum;
        public TextView totalNum;
        public TextView costTime;

        public Item0VH(View itemView) {
            super(itemView);

            exerciseBookName = (TextView) itemView.findViewById(R.id.exercise_book_name);
            submitTime = (TextView) itemView.findViewById(R.id.submit_time);
            difficulty = (TextView) itemView.findViewById(R.id.difficulty);
            correctNum = (TextView) itemView.findViewById(R.id.correct_num);
            totalNum = (TextView) itemView.findViewById(R.id.total_num);
            costTime = (TextView) itemView.findViewById(R.id.cost_time);
        }

    }

    /**
     * Holds the nested RecyclerView that shows the answer grid.
     */
    private static class Item1VH extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public Item1VH(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }

    }

    public void setOnGridItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Null until setOnGridItemClickListener is called.
     */
    private OnGridItemClickListener onGridItemClickListener;

    /**
     * Receives the AnswerAnalysis of the tapped grid cell.
     */
    public interface OnGridItemClickListener {

        void onGridItemClick(AnswerAnalysis answerAnalysis);

    }

}
