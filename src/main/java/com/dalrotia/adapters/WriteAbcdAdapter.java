/*
 * Shows the choices of one ZxAnswerResponseBean.ListBean as a set of tappable option cells. Each
 * cell's text comes from getAnswerAbcd, and its colours come from the choice's select value. A tap
 * reports the whole item and the tapped index to the registered listener, which decides what
 * changes. setmItem swaps the item and rebinds every cell.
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

public class WriteAbcdAdapter extends RecyclerView.Adapter<WriteAbcdAdapter.ViewHolder> {

    private Context mContext;
    private ZxAnswerResponseBean.ListBean mItem;
    private OnItemClickListener onItemClickListener;
    public WriteAbcdAdapter(Context context, ZxAnswerResponseBean.ListBean items) {

        mContext = context;
        mItem = items;
    }

    @Override
    public WriteAbcdAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_write_abcd_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final WriteAbcdAdapter.ViewHolder holder, final int position) {
        // Skips binding when there is no item, it has no choices, or the position lies beyond the
        // choice count.
        if (mItem==null||mItem.getChoices().size()==0||mItem.getChoices().size() < position){
            return;
        }
        final ZxAnswerResponseBean.ListBean.ChoicesBean answerAbcd = mItem.getChoices().get(position);
        // Empty text is written explicitly so a recycled cell does not keep an earlier letter.
        if (!TextUtils.isEmpty(answerAbcd.getAnswerAbcd())){
            holder.mAnswerAbcd.setText(answerAbcd.getAnswerAbcd());
        }else {
            holder.mAnswerAbcd.setText("");
        }
        // Select 0 gets the plain grey style, while 1 and 2 share the highlighted style. Other
        // values keep whatever look the recycled cell had.
        if (answerAbcd.getSelect() == 0){
            holder.mAnswerAbcd.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            holder.mAnswerAbcd.setBackgroundResource(R.drawable.shape_cccc_bg);
        }else  if (answerAbcd.getSelect() == 1){
            holder.mAnswerAbcd.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mAnswerAbcd.setBackgroundResource(R.drawable.shape_retange_6494);
        }
        else  if (answerAbcd.getSelect() == 2){
            holder.mAnswerAbcd.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mAnswerAbcd.setBackgroundResource(R.drawable.shape_retange_6494);
        }

        // The listener is called directly, so setOnClickListener must run before any cell can be
        // tapped.
        holder.mAnswerAbcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(mItem,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null item, null choices or an empty choice list all give zero cells.
        if (mItem == null||mItem.getChoices()==null || mItem.getChoices().size()==0) {
            return 0;
        }
        return mItem.getChoices().size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mAnswerAbcd;

        public ViewHolder(View v) {
            super(v);
            mAnswerAbcd = (TextView) v.findViewById(R.id.answer_abcd);

        }

    }
    /**
     * Replaces the displayed item and rebinds every cell from it.
     */
    public void setmItem(ZxAnswerResponseBean.ListBean mItem) {
        this.mItem = mItem;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(ZxAnswerResponseBean.ListBean item, int index);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
