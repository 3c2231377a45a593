/*
 * Shows one cell per question number and styles each by an integer status from 0 to 7. The status
 * combines done, correct or wrong with flagged or not. The list comes in through the constructor
 * and is read directly by position. onBindViewHolder picks text color, background drawable and
 * red-flag visibility for each cell. A tap is forwarded to the optional OnItemClickListener
 * registered through setOnItemClickListener.
 */
package com.dalrotia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;

import java.util.ArrayList;

public class AnswerAnalysisAdapter extends RecyclerView.Adapter<AnswerAnalysisAdapter.VH> {

    /**
     * The constructor replaces this with its argument, which must not be null because getItemCount
     * and onBindViewHolder call it without a check.
     */
    private ArrayList<AnswerAnalysis> answerAnalyses = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AnswerAnalysisAdapter(ArrayList<AnswerAnalysis> answerAnalyses){
        this.answerAnalyses = answerAnalyses;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_answer_analysis_list, parent, false);
        VH vh = new VH(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        final AnswerAnalysis item = answerAnalyses.get(position);
        holder.index.setText(item.getQuestionNumber());
        AnswerAnalysis answerAnalysis = answerAnalyses.get(position);
        // 0 未做，未标记
        if (answerAnalysis.getStatus() == 0) {
            // Statuses 0 and 1 get grey c7d829a text on the undo background, while 2 to 7 get blue
            // c6494fe text. Their background is do for 2 and 3, correct for 4 and 5, and incorrect
            // for 6 and 7. Odd statuses show redFlag, so status 5 renders blue on the correct
            // background with the flag shown.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a)); // 7d829a
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            // Each branch sets the flag visibility both ways because a recycled holder keeps
            // whatever the previous row left.
            holder.redFlag.setVisibility(View.GONE);
        }
        // 1 未做，已标记
        else if (answerAnalysis.getStatus() == 1) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // 2 已做，未标记
        else if (answerAnalysis.getStatus() == 2) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        }
        // 3 已做，已标记
        else if (answerAnalysis.getStatus() == 3) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // 4 做对，未标记
        else if (answerAnalysis.getStatus() == 4) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        }
        // 5 做对，已标记
        else if (answerAnalysis.getStatus() == 5) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // 6 做错，未标记
        else if (answerAnalysis.getStatus() == 6) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);
        }
        // 7 做错，已标记
        else if (answerAnalysis.getStatus() == 7) {
            // A status outside 0 to 7 matches no branch and keeps the color, background and flag
            // that the recycled holder last had.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so one registered after binding still
                // gets taps; with none set the tap is ignored.
                if (onItemClickListener != null) {
                    // item is the entry captured when this row was bound, not looked up again by
                    // position at click time.
                    onItemClickListener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return answerAnalyses.size();
    }

    class VH extends RecyclerView.ViewHolder {

        public TextView index;
        public ImageView redFlag;

        public VH(View itemView) {

            super(itemView);
            // Both views are looked up once per inflated row, so each bind only sets their state.
            index = (TextView) itemView.findViewById(R.id.index);
            redFlag = (ImageView) itemView.findViewById(R.id.red_flag);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(AnswerAnalysis answerAnalysis);
    }

    /**
     * Can be called at any time, because no rebind is needed when the field is checked on each
     * click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
