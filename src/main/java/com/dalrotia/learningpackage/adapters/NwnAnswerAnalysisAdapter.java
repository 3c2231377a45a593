/*
 * Lists answer analyses as numbered cells and reports taps on a cell to an optional listener. Each
 * cell's text colour, background and red flag depend on the item's status. Statuses 0 to 7 come in
 * pairs: status divided by 2 picks the undo, do, do_correct or do_incorrect background, and the
 * grey colour is used only for the undo pair. Each pair's two values differ only in the flag.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;

import java.util.ArrayList;

public class NwnAnswerAnalysisAdapter extends RecyclerView.Adapter<NwnAnswerAnalysisAdapter.VH> {

    private OnItemClickListener onItemClickListener;

    /**
     * This empty list is replaced by the list passed to the constructor, which is then read
     * directly for the count and the bindings.
     */
    private ArrayList<NwnAnswerAnalysis> answerAnalyses =
            new ArrayList<NwnAnswerAnalysis>();

    public NwnAnswerAnalysisAdapter(ArrayList<NwnAnswerAnalysis> answerAnalyses) {
        this.answerAnalyses = answerAnalyses;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_itemview_answer_analysis_list, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final NwnAnswerAnalysis item = answerAnalyses.get(position);

        holder.index.setText(item.getQuestionNumber());

        NwnAnswerAnalysis answerAnalysis = answerAnalyses.get(position);
        // 偶数状态不显示标记，奇数状态显示标记
        if(answerAnalysis.getStatus() == 0){
            // Status 0: grey text, undo background, no flag.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.GONE);
        } else
            if(answerAnalysis.getStatus() == 1){
            // Status 1: looks like 0 but shows the red flag.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if(answerAnalysis.getStatus() == 2){
            // Status 2: blue text and do background; status 3 adds the flag.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        } else if(answerAnalysis.getStatus() == 3){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else
            if(answerAnalysis.getStatus() == 4){
            // Status 4: blue text and do_correct background; status 5 adds the flag.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        } else if(answerAnalysis.getStatus() == 5){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else
            if(answerAnalysis.getStatus() == 6){
                // Status 6: blue text and do_incorrect background; status 7 adds the flag. Any
                // status outside 0 to 7 changes nothing, so a recycled cell keeps its earlier
                // styling.
                holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
                holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
                holder.redFlag.setVisibility(View.GONE);
            } else if(answerAnalysis.getStatus() == 7){
                holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
                holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
                holder.redFlag.setVisibility(View.VISIBLE);
            }

        // The listener field is read at click time, so a listener set after binding still gets the
        // taps; the bound item is captured as final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return answerAnalyses.size();
    }

    /**
     * Passing null turns off click reports without rebinding.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(NwnAnswerAnalysis item);
    }

    /**
     * Holds the number label and the red flag view looked up once per inflated row.
     */
    class VH extends RecyclerView.ViewHolder{

        public TextView index;
        public ImageView redFlag;

        public VH(View itemView) {
            super(itemView);

            index = itemView.findViewById(R.id.index);
            redFlag = itemView.findViewById(R.id.red_flag);
        }
    }

}
