/*
 * Supplies answer-card grid cells, one per NwnAnswerAnalysis, styling each cell's number by its
 * status code and showing a red flag for some codes. Tapping a number hands that analysis to
 * PracticeUtil.onAnswerCardItemClick and then finishes the hosting screen, so the adapter expects
 * its Context to be a LearnPaperAnswerCard.
 */
package com.dalrotia.learningpackage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnPaperAnswerCard;
import com.dalrotia.learningpackage.beans.NwnAnswerAnalysis;
import com.dalrotia.learningpackage.utils.PracticeUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnGridViewAdapterB extends BaseAdapter {
    private Context mContext;
    /**
     * The empty-list initializer is replaced by the constructor argument, so a null list passed in
     * makes getCount throw.
     */
    private List<NwnAnswerAnalysis> mData = new ArrayList<>();

    public LearnGridViewAdapterB(Context context, List<NwnAnswerAnalysis> list) {
        mContext = context;
        mData = list;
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
        // Positions double as ids, so an id points to the same item only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NwnAnswerAnalysis answerAnalysis = mData.get(position);
        ViewHolder viewHolder;

        // New cells are inflated and their two views cached in a ViewHolder stored as the tag;
        // recycled cells reuse the cached lookups instead of calling findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.learn_itemview_answer_analysis_list, parent, false);
            viewHolder.index = (TextView) convertView.findViewById(R.id.index);
            viewHolder.redFlag = (ImageView) convertView.findViewById(R.id.red_flag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Statuses 0 to 7 come in pairs by background: 0–1 undo, 2–3 do, 4–5 do_correct, 6–7
        // do_incorrect, with 0–1 using c7d829a text and the rest c6494fe. Within each pair the
        // even code hides the red flag and the odd code shows it. Any other status leaves whatever
        // styling the recycled view last had.
        if (answerAnalysis.getStatus() == 0) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            viewHolder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 1) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            viewHolder.redFlag.setVisibility(View.VISIBLE);
        } else if (answerAnalysis.getStatus() == 2) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            viewHolder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 3) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            viewHolder.redFlag.setVisibility(View.VISIBLE);
        } else if (answerAnalysis.getStatus() == 4) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            viewHolder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 5) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            viewHolder.redFlag.setVisibility(View.VISIBLE);
        } else if (answerAnalysis.getStatus() == 6) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            viewHolder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 7) {
            viewHolder.index.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
            viewHolder.index.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            viewHolder.redFlag.setVisibility(View.VISIBLE);
        }

        viewHolder.index.setText(answerAnalysis.getQuestionNumber());
        // The listener is reattached on every bind so a recycled cell reports its current item,
        // not the one it was created for.
        viewHolder.index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The item is handed over before the screen finishes, and the following cast
                // throws ClassCastException if the adapter was built with a context other than
                // LearnPaperAnswerCard.
                PracticeUtil.onAnswerCardItemClick(answerAnalysis);

                ((LearnPaperAnswerCard) mContext).finish();

            }
        });
        return convertView;
    }

    /**
     * Per-cell cache of the number text and flag image, kept in the convert view's tag.
     */
    class ViewHolder {
        private TextView index;
        private ImageView redFlag;
    }

}
