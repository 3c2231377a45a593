/*
 * Binds each NwnAnswerAnalysis to a numbered cell whose text colour and background follow the
 * item's status code, with a red flag for some codes, and reports taps on a cell to one listener.
 * BaseQuickAdapter calls convert for each shown item, with VH holding the two views looked up once
 * per inflated cell. The listener is read at click time, so it can be set before or after items
 * are bound.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;

import java.util.ArrayList;

public class AnswerOldPaperAnalysisAdapter extends BaseQuickAdapter<NwnAnswerAnalysis,AnswerOldPaperAnalysisAdapter.VH> {

    public AnswerOldPaperAnalysisAdapter(int layoutResId, @Nullable ArrayList<NwnAnswerAnalysis> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VH holder, final NwnAnswerAnalysis answerAnalysis) {

        // A null item returns before any view is touched, so the recycled cell keeps what it last
        // showed, including its old click listener.
        if (answerAnalysis == null){
            return;
        }

        holder.index.setText(answerAnalysis.getQuestionNumber());

        // Codes come in pairs that share colour and background and differ only in the flag: even
        // hides it, odd shows it. 0–1 use the undo background in c7d829a, while 2–3 use do, 4–5
        // do_correct and 6–7 do_incorrect, all in c6494fe. For example, 5 gives the correct
        // background with the flag shown. A code outside 0–7 matches no branch, so the cell keeps
        // the colour, background and flag of its previous binding.
        if (answerAnalysis.getStatus()==0){

            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.GONE);
        }else if (answerAnalysis.getStatus()==1){

            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_undo));

            holder.redFlag.setVisibility(View.VISIBLE);

        }else if (answerAnalysis.getStatus()==2){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_do));

            holder.redFlag.setVisibility(View.GONE);

        }else if (answerAnalysis.getStatus()==3){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);

        }else if (answerAnalysis.getStatus()==4){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);

        }else if (answerAnalysis.getStatus()==5){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);

        }else if (answerAnalysis.getStatus()==6){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);

        }else if (answerAnalysis.getStatus()==7){
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().
                    getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);

        }

        // Every bind replaces the listener with one capturing this item, so a recycled cell
        // reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(answerAnalysis);
                }
            }
        });
    }

    class VH extends BaseViewHolder {

        private TextView index;
        private ImageView redFlag;
        public VH(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.index);
            redFlag = itemView.findViewById(R.id.red_flag);
        }
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private AnswerOldPaperAnalysisAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AnswerOldPaperAnalysisAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NwnAnswerAnalysis answerAnalysis);
    }
}
