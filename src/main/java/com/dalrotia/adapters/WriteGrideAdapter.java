/*
 * Lists the answer slots of one fill-in question as a grid in a RecyclerView, with one cell per
 * entry in the item's choices list. Each cell shows that entry's answer text and is styled from
 * its select flag. Tapping a cell passes the whole item and the tapped position to the registered
 * listener. The host swaps the question with setmItem, which rebinds every cell, and has to
 * register a listener through setOnClickListener before any cell is tapped.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.beans.zxbean.ZxAnswerResponseBean;
import com.dalrotia.questions.R;

/**
 *
 * 类描述:逐次填写的题型abcd
 */

public class WriteGrideAdapter extends RecyclerView.Adapter<WriteGrideAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Question whose choices list drives the cells; null gives an empty grid.
     */
    private ZxAnswerResponseBean.ListBean mItem;
    private OnItemClickListener onItemClickListener;

    public WriteGrideAdapter(Context context, ZxAnswerResponseBean.ListBean item) {
        this.mContext = context;
        this.mItem = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_write_abcd_grid, parent, false);
        return new WriteGrideAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (null == mItem) {
            return;
        } else {
            // Position indexes straight into the choices list, whose size is what getItemCount
            // reports.
            ZxAnswerResponseBean.ListBean.ChoicesBean bean = mItem.getChoices().get(position);
            if (!TextUtils.isEmpty(bean.getAnswerAbcd())) {
                holder.mAnswerAbcd.setText(bean.getAnswerAbcd());
            } else {
                holder.mAnswerAbcd.setText("");
            }
            // Select 0 gives dark text on the plain background, and 1 and 2 share the
            // white-on-highlight style. Any other value sets no color or background in this
            // method.
            if (bean.getSelect() == 0) {
                holder.mAnswerAbcd.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
                holder.mAnswerAbcd.setBackgroundResource(R.drawable.shape_cccc_bg);
            } else if (bean.getSelect() == 1) {
                holder.mAnswerAbcd.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mAnswerAbcd.setBackgroundResource(R.drawable.shape_retange_6494);
            } else if (bean.getSelect() == 2) {
                holder.mAnswerAbcd.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mAnswerAbcd.setBackgroundResource(R.drawable.shape_retange_6494);
            }
            holder.mAnswerAbcd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mItem is read when the tap happens, not when the cell is bound, so the
                    // listener gets whatever question is current at that moment.
                    onItemClickListener.onClick(mItem, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (null == mItem) {
            return 0;
        } else {
            return mItem.getChoices().size();
        }
    }

    /**
     * Replaces the question and calls notifyDataSetChanged, so the count and every cell are
     * recomputed; passing null empties the grid.
     */
    public void setmItem(ZxAnswerResponseBean.ListBean mItem) {
        this.mItem = mItem;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mAnswerAbcd;

        public ViewHolder(View itemView) {
            super(itemView);
            mAnswerAbcd = (TextView) itemView.findViewById(R.id.answer_abcd);
        }
    }

    public interface OnItemClickListener {
        void onClick(ZxAnswerResponseBean.ListBean item, int position);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
