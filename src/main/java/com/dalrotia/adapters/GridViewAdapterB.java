/*
 * Renders an answer card as a grid: each AnswerAnalysis becomes a cell whose text color,
 * background and red flag icon are picked from its status code 0 to 7. Tapping the number hands
 * the entry to PracticeUtil.onAnswerCardItemClick and then closes the hosting PaperAnswerCard
 * screen. Cells are recycled through the ViewHolder pattern, with the holder stored as the row
 * view's tag.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.utils.PracticeUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.PaperAnswerCard;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapterB extends BaseAdapter {

    private Context mContext;
    // 数据集合
    private List<AnswerAnalysis> mData = new ArrayList<>();

    public GridViewAdapterB(Context context, List<AnswerAnalysis> data) {

        mContext = context;
        // Keeps the caller's list in place of the empty default, so the grid reflects that list as
        // it stands whenever it is asked; a null list makes getCount throw.
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final AnswerAnalysis answerAnalysis = mData.get(position);

        ViewHolder holder = null;
        // A fresh row inflates the cell layout once and caches its two views in a holder on the
        // tag. A recycled row only reads the holder back, so the branches below must set all of
        // its styling again.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.itemview_answer_analysis_list, parent, false);
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.redFlag = (ImageView) convertView.findViewById(R.id.red_flag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //未作答包括的状态为：
        if (answerAnalysis.getStatus() == 0) {
            //未做题、未标记
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            // Status codes pair answer state with the flag: even codes hide the red flag and odd
            // codes show it. Codes 0 and 1 use the unanswered look, 2 and 3 the answered look, 4
            // and 5 the correct background and 6 and 7 the incorrect one. For example, status 5
            // gives the answered text color, the correct background and a visible flag. A status
            // outside 0 to 7 matches no branch, so the view keeps whatever styling it last had.
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.GONE);
        }
        else if (answerAnalysis.getStatus() == 1) {
            //1、未做题、已标记
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        //已作答包括的状态为：
        else if (answerAnalysis.getStatus() == 2) {
            //2、已做题、未标记
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        }
        else if (answerAnalysis.getStatus() == 3) {
            //3、已做题、已标记
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        else if (answerAnalysis.getStatus() == 4) {
            //4、已做题、未标记、对
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        }
        else if (answerAnalysis.getStatus() == 5) {
            //5、已做题、已标记、对
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        else if (answerAnalysis.getStatus() == 6) {
            //6、已做题、未标记、错
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);
        }
        else if (answerAnalysis.getStatus() == 7) {
            //7、已做题、已标记、错
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);
        }

        holder.index.setText(answerAnalysis.getQuestionNumber());
        // The listener is reattached on every bind so it captures this position's entry. After
        // handing the entry to PracticeUtil, the click finishes the context, which must therefore
        // be a PaperAnswerCard or the cast throws ClassCastException.
        holder.index.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PracticeUtil.onAnswerCardItemClick(answerAnalysis);
                ((PaperAnswerCard) mContext).finish();
            }
        });

        return convertView;
    }

    /**
     * Holds the number text and flag image for one cell, so findViewById runs only when a row is
     * first inflated.
     */
    class ViewHolder {
        public TextView index;
        public ImageView redFlag;
    }
}
