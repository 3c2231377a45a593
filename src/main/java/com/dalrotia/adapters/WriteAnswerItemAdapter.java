/*
 * Shows an answer card for written answers, with one cell per question showing its number, the
 * entered answer text and an underline. The state of each cell lives in the beans themselves:
 * isVisibletxt chooses between the top number with its answer and a lower number alone, and
 * getFlagline picks the underline colour. A tap first resets every bean according to whether it
 * has answer text. It then marks the tapped bean as current, notifies the listener and rebinds all
 * rows.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.beans.zxbean.ZxAnswerResponseBean;
import com.dalrotia.questions.R;

import java.util.List;

public class WriteAnswerItemAdapter extends RecyclerView.Adapter<WriteAnswerItemAdapter.ViewHolder> {
    private Context context;
    private List<ZxAnswerResponseBean.ListBean> mItems;
    private int mIndex;
    private OnItemClickListener onItemClickListener;
    public WriteAnswerItemAdapter(Context context,List<ZxAnswerResponseBean.ListBean> items) {

        mItems = items;
        this.context = context;
    }
    public void setmItems(List<ZxAnswerResponseBean.ListBean> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }
    @Override
    public WriteAnswerItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.write_answer_card_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final WriteAnswerItemAdapter.ViewHolder holder, final int position) {
        // Rows bind nothing while there is no list, and null beans are skipped in the same way.
        if (mItems == null) {
            return;
        }
        final ZxAnswerResponseBean.ListBean info = mItems.get(position);
        if (info == null) {
            return;
        }
        // mIndex and indexNumberbelow receive the same number, and only one of them is visible at
        // a time.
        if (!TextUtils.isEmpty(info.getQuestion_number())){
            holder.mIndex.setText(info.getQuestion_number());
        }else {
            holder.mIndex.setText("");
        }

        if (!TextUtils.isEmpty(info.getQuestion_number())){
            holder.indexNumberbelow.setText(info.getQuestion_number());
        }else {
            holder.indexNumberbelow.setText("");
        }

        if (!TextUtils.isEmpty(info.getAnswertxts())){
            holder.mAnswerTxt.setText(info.getAnswertxts());
        }else {
            holder.mAnswerTxt.setText("");
        }
        // When the answer is shown, the lower number is GONE. Otherwise the answer and top number
        // are INVISIBLE, which keeps their space in the layout.
        if (info.isVisibletxt()){
            holder.mAnswerTxt.setVisibility(View.VISIBLE);
            holder.indexNumberbelow.setVisibility(View.GONE);
            holder.mIndex.setVisibility(View.VISIBLE);
        }else {
            holder.mAnswerTxt.setVisibility(View.INVISIBLE);
            holder.indexNumberbelow.setVisibility(View.VISIBLE);
            holder.mIndex.setVisibility(View.INVISIBLE);
        }
        // Flagline 0 gives a transparent line, 1 a dark line and 2 the highlight colour. Other
        // values keep the recycled colour.
        if (info.getFlagline()==0){
            holder.mTxtLine.setBackgroundColor(context.getResources().getColor(R.color.tran));
        }else if (info.getFlagline()==1){
            holder.mTxtLine.setBackgroundColor(context.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        }else if (info.getFlagline()==2){
            holder.mTxtLine.setBackgroundColor(context.getResources().getColor(R.color.c6493fe));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every non-null bean is reset: with answer text it gets flagline 0 and shows its
                // text, and without it gets flagline 1 and hides its text. E.g. with three
                // questions where only the first is answered and the second is tapped, the result
                // is (0, shown), (2, hidden), (1, hidden).
                for (int i=0;i<mItems.size();i++){
                    if (mItems.get(i) == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(mItems.get(i).getAnswertxts())) {
                        mItems.get(i).setFlagline(0);
                        mItems.get(i).setVisibletxt(true);
                    }else {
                        mItems.get(i).setFlagline(1);
                        mItems.get(i).setVisibletxt(false);
                    }
                }
                // The tapped bean overrides its reset values to become the current one:
                // highlighted line, text hidden so the lower number shows.
                info.setFlagline(2);
                info.setVisibletxt(false);
                // The listener sees the beans already updated but runs before the rows are
                // rebound, and it must be set before any tap.
                onItemClickListener.onClick(info, position);
                notifyDataSetChanged();
            }
        });
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (mItems==null||mItems.size() == 0) {
            return 0;
        }
        return mItems.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mIndex;//题目序号
        public TextView indexNumberbelow;
        public TextView mAnswerTxt;//已回答的答案
        public View mTxtLine;
        public LinearLayout itemLayout;//正在回答

        public ViewHolder(View v) {
            super(v);
            mIndex =  (TextView) v.findViewById(R.id.index);
            indexNumberbelow = (TextView) v.findViewById(R.id.indexNumberbelow);
            mAnswerTxt =  (TextView) v.findViewById(R.id.answer_txt);
            mTxtLine =  v.findViewById(R.id.txt_line);
            itemLayout = (LinearLayout) v.findViewById(R.id.item_layout);
        }
    }
    public interface OnItemClickListener {
        void onClick(ZxAnswerResponseBean.ListBean item, int index);
    }
}
