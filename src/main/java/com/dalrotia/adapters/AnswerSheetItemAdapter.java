/*
 * Shows answer-sheet tab numbers in a RecyclerView and marks the chosen tab by its bean's isSelect
 * flag. A tap clears isSelect on every bean, sets it to 1 on the tapped bean, rebinds all rows and
 * then reports the position to the registered OnItemClickListener. The list given to the
 * constructor or to setmItems is kept by reference, so these flag changes land in the caller's
 * beans. A listener must be set before the first tap, since the click handler calls it directly.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.beans.zxbean.AnswerSheetTabBean;
import com.dalrotia.questions.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetItemAdapter extends RecyclerView.Adapter<AnswerSheetItemAdapter.ViewHolder> {

    private List<AnswerSheetTabBean> mItems = new ArrayList<>();
    private AnswerSheetItemAdapter.OnItemClickListener mOnItemClickListener;
    private Context context;

    public AnswerSheetItemAdapter(Context context,List<AnswerSheetTabBean> list)
    {
        mItems=list;
        this.context=context;
    }

    /**
     * Swaps in a new list and redraws every row; after this the old list's flags are no longer
     * changed by taps.
     */
    public void setmItems(List<AnswerSheetTabBean> items)
    {
        mItems=items;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(AnswerSheetItemAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public AnswerSheetItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_sheet_number_item, parent, false);
        return new AnswerSheetItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AnswerSheetItemAdapter.ViewHolder holder, final int position) {
        holder.mTabNumberAnswer.setText(mItems.get(position).tab);
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // previous tab's highlight.
        if(mItems.get(position).isSelect==1)
        {
            holder.mTabNumberAnswer.setBackgroundResource(R.drawable.answer_sheet_tab_shape);
            holder.mTabNumberAnswer.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.mTabNumberAnswer.setBackgroundResource(R.drawable.shape_bg_trans);
            holder.mTabNumberAnswer.setTextColor(context.getResources().getColor(R.color.c7d829b));
        }
        holder.mTabNumberAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves only the tapped tab marked; rebinding
                // afterwards repaints the old and the new tab together.
                for(int i=0;i<mItems.size();i++)
                {
                    mItems.get(i).isSelect=0;
                }
                mItems.get(position).isSelect=1;
                notifyDataSetChanged();
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTabNumberAnswer;

        public ViewHolder(View v) {
            super(v);
            mTabNumberAnswer=(TextView) v.findViewById(R.id.tab_number_answer);
        }
        /**
         * Runs the same path as a user tap, including the listener call.
         */
        public void autoClick(){
            mTabNumberAnswer.performClick();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
