/*
 * Shows an answer card as a vertical list of blocks. Each element of the outer list is one block
 * of answer analyses. A block is titled with its first entry's block name and drawn as a grid
 * through LearnGridViewAdapterB.
 */
package com.dalrotia.learningpackage.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;

import java.util.List;

public class LearnPaperAnswerCardAdapter extends RecyclerView.Adapter<LearnPaperAnswerCardAdapter.ViewHolder> {

    /**
     * Each inner list is one block and must not be empty, because binding reads its first entry
     * for the title.
     */
    private List<List<NwnAnswerAnalysis>> mItems;
    private Context mContext;

    public LearnPaperAnswerCardAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument is ignored and keeps the current items; otherwise the whole list is replaced
     * and redrawn.
     */
    public void setItems(List<List<NwnAnswerAnalysis>> items) {
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentRoot = inflater.inflate(R.layout.write_card_gride_item,parent,false);
        return new ViewHolder(contentRoot);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.answerType.setText(mItems.get(position).get(0).getBlockName());

        // Only the last block shows the line view; with three blocks, only position 2 has it
        // visible.
        if (mItems.size() > 0) {
            if (position == mItems.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        }
        // A new grid adapter is made on every bind for that block's entries.
        LearnGridViewAdapterB adapter = new LearnGridViewAdapterB(mContext, mItems.get(position));
        holder.answerCardGrid.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has been given a list.
        return mItems == null ? 0 : mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private  GridView answerCardGrid;
        private TextView  answerType;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            answerCardGrid = itemView.findViewById(R.id.answer_card_grid);
            answerType = itemView.findViewById(R.id.answer_type);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }

}
