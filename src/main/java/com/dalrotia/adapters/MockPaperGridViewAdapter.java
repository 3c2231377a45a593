/*
 * Fills a grid with one numbered cell per question of an answer-card section. getView reuses
 * recycled cells through a holder kept in the view tag, then sets text colour, background and
 * red-flag visibility from the item's status code, and then sets the question number. Tapping a
 * cell passes its item to PracticeUtil.onAnswerCardItemClick and then finishes the hosting screen,
 * so the Context given to the constructor must be a MockPaperAnswerCard activity.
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
import com.dalrotia.view.activity.MockPaperAnswerCard;

import java.util.ArrayList;
import java.util.List;

public class MockPaperGridViewAdapter extends BaseAdapter {

    /**
     * The constructor always replaces this empty list with the caller's list and uses it directly,
     * so a null list makes getCount throw.
     */
    private List<AnswerAnalysis> mData = new ArrayList<>();
    /**
     * Used for inflating cells, reading colours and drawables, and as the activity that is
     * finished on click.
     */
    private Context mContext;

    public MockPaperGridViewAdapter(Context mContext, List<AnswerAnalysis> beans) {
        this.mContext = mContext;
        this.mData = beans;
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AnswerAnalysis answerAnalysis = mData.get(position);

        ViewHolder holder = null;

        // Child views are looked up only when a cell is first inflated; a recycled cell already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itemview_answer_analysis_list, parent, false);
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.redFlag = (ImageView) convertView.findViewById(R.id.red_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status codes come in pairs: 0 and 1 use the undo background, 2 and 3 the do background,
        // 4 and 5 the correct background, and 6 and 7 the incorrect one. The odd code of each pair
        // shows the red flag and the even code hides it. For example, status 5 gets c6494fe text,
        // the correct background and a visible flag. Any other code changes nothing, so a recycled
        // cell keeps its previous look.
        if(answerAnalysis.getStatus() == 0) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.GONE);
        } else if(answerAnalysis.getStatus() == 1) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if(answerAnalysis.getStatus() == 2) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        } else if(answerAnalysis.getStatus() == 3) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if(answerAnalysis.getStatus() == 4) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        } else if(answerAnalysis.getStatus() == 5) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if(answerAnalysis.getStatus() == 6) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);
        } else if(answerAnalysis.getStatus() == 7) {
            holder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);
        }

        holder.index.setText(answerAnalysis.getQuestionNumber());
        // A new listener is set on every bind and replaces the one left on a recycled cell, so a
        // tap always refers to this position's item.
        holder.index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is handed over before the activity is finished.
                PracticeUtil.onAnswerCardItemClick(answerAnalysis);
                ((MockPaperAnswerCard) mContext).finish();
            }
        });

        return convertView;
    }

    /**
     * Holds the cell's number text and flag image so they are looked up only once per inflated
     * cell.
     */
    class ViewHolder {
        public TextView index;
        public ImageView redFlag;
    }

}
