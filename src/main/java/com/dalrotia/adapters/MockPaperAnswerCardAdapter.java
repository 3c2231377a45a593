/*
 * Shows an answer card as a vertical list of sections, one row per inner list of AnswerAnalysis
 * items. Each row shows the block name of its section's first item and fills its GridView with a
 * MockPaperGridViewAdapter built from that section's items. Data arrives only through setItems,
 * which swaps in the whole outer list and rebinds every row; before that the adapter reports zero
 * rows. The divider view shows only under the last row.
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

public class MockPaperAnswerCardAdapter extends RecyclerView.Adapter<MockPaperAnswerCardAdapter.ViewHolder>{
    /**
     * One inner list per row; each inner list must have at least one element because the row title
     * is read from its first item.
     */
    private List<List<AnswerAnalysis>> mItems;
    private Context mContext;

    public MockPaperAnswerCardAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<List<AnswerAnalysis>> items) {
        // A null argument is ignored, so the rows already shown stay in place; this method cannot
        // clear the list.
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public MockPaperAnswerCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentRoot = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.write_card_gride_item, parent, false);
        return new MockPaperAnswerCardAdapter.ViewHolder(contentRoot);
    }

    @Override
    public void onBindViewHolder(MockPaperAnswerCardAdapter.ViewHolder holder, int position) {
        // get(0) on an empty section throws IndexOutOfBoundsException.
        holder.answerType.setText(mItems.get(position).get(0).getBlockName());
        if (mItems.size() > 0){
            // With three sections, only position 2 shows the line; positions 0 and 1 hide it.
            if (position == mItems.size() - 1){
                holder.lineView.setVisibility(View.VISIBLE);
            }else{
                holder.lineView.setVisibility(View.GONE);
            }
        }
        // A new grid adapter is set on every bind, so a recycled row never keeps the cells of the
        // section it showed before.
        holder.answerCardGrid.setAdapter(new MockPaperGridViewAdapter(mContext, mItems.get(position)));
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
