/*
 * Lays out an answer card as a vertical list of question blocks. Each row titles its block with
 * the first entry's block name and fills an embedded GridView through a fresh GridViewAdapter.
 * setItems must supply data before rows appear, since mItems stays null and the count stays 0
 * until then. The from value is passed unchanged to every GridViewAdapter.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;

import java.util.List;

/**
 * @Description: 答题卡的recycleView的adapter
 */
public class AnswerCardForAdapter extends RecyclerView.Adapter<AnswerCardForAdapter.ViewHolder> {

    private Context mContext;
    private List<List<AnswerAnalysis>> mItems;
    private int from;

    public AnswerCardForAdapter(Context context, int from) {
        mContext = context;
        this.from = from;
    }

    public void setItems(List<List<AnswerAnalysis>> items) {
        // A null list is ignored, so the card keeps its previous blocks instead of clearing.
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentRoot = null;
        contentRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.write_card_gride_item, parent, false);
        return new ViewHolder(contentRoot);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //试题块布局
        holder.answerType.setText(mItems.get(position).get(0).getBlockName());
        // The row title above reads get(0), so every block list needs at least one entry. Only the
        // last block shows lineView: with 3 blocks, position 2 shows it and positions 0 and 1 hide
        // it.
        if (mItems.size() > 0) {
            if (position == mItems.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }

        }
        // A new GridViewAdapter is made on every bind, so a recycled row's grid is replaced with
        // this block's entries.
        holder.answerCardGrid.setAdapter(new GridViewAdapter(mContext, mItems.get(position), from));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GridView answerCardGrid;
        public TextView answerType;
        public View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            answerCardGrid = (GridView) itemView.findViewById(R.id.answer_card_grid);
            answerType = (TextView) itemView.findViewById(R.id.answer_type);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }
}
