/*
 * Renders one grid cell per answer item with the question number as its text, styled by the item's
 * integer status. The two colors and four backgrounds are loaded from resources on the first bind
 * and reused for every later cell. Status codes come in pairs: 0/1 use the undo background, 2/3
 * the do background, 4/5 the correct background and 6/7 the incorrect one. Within each pair the
 * even code hides the red flag and the odd code shows it. Only status 0 uses the c7d829a text
 * color.
 */
package com.dalrotia.adapters;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;

import java.util.List;

public class EvaluateReportAnalysisAdapter extends BaseQuickAdapter<AnswerAnalysis, BaseViewHolder> {

    /**
     * Cached resources, all six filled together in the first convert call and never reset
     * afterwards.
     */
    private int c7dColor;
    private int c64Color;
    private Drawable undoDrawable;
    private Drawable doDrawable;
    private Drawable doCorrectDrawable;
    private Drawable doInCorrectDrawable;

    public EvaluateReportAnalysisAdapter(int layoutResId, @Nullable List<AnswerAnalysis> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerAnalysis answerAnalysis) {
        if (answerAnalysis == null) {
            return;
        }
        // All six fields are assigned in the same block, so checking one of them is enough to tell
        // whether loading has happened. Loading waits for the first bind because the constructor
        // receives no context.
        if (undoDrawable == null) {
            c7dColor=mContext.getResources().getColor(R.color.c7d829a);
            c64Color=mContext.getResources().getColor(R.color.c6494fe);
            undoDrawable=mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_undo);
            doDrawable=mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do);
            doCorrectDrawable=mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct);
            doInCorrectDrawable=mContext.getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect);
        }


        TextView index = (TextView) holder.getView(R.id.index);
        ImageView redFlag = (ImageView) holder.getView(R.id.red_flag);
        index.setText(answerAnalysis.getQuestionNumber());

        // Example: status 5 gets the c64 color, the correct background and a visible red flag,
        // while status 4 differs only by hiding the flag.
        switch (answerAnalysis.getStatus()) {
            case 0:
                index.setTextColor(c7dColor);
                index.setBackground(undoDrawable);
                redFlag.setVisibility(View.GONE);
                break;
            case 1:
                index.setTextColor(c64Color);
                index.setBackground(undoDrawable);
                redFlag.setVisibility(View.VISIBLE);
                break;
            case 2:
                index.setTextColor(c64Color);
                index.setBackground(doDrawable);
                redFlag.setVisibility(View.GONE);
                break;
            case 3:
                index.setTextColor(c64Color);
                index.setBackground(doDrawable);
                redFlag.setVisibility(View.VISIBLE);
                break;
            case 4:
                index.setTextColor(c64Color);
                index.setBackground(doCorrectDrawable);
                redFlag.setVisibility(View.GONE);
                break;
            case 5:
                index.setTextColor(c64Color);
                index.setBackground(doCorrectDrawable);
                redFlag.setVisibility(View.VISIBLE);
                break;
            case 6:
                index.setTextColor(c64Color);
                index.setBackground(doInCorrectDrawable);
                redFlag.setVisibility(View.GONE);
                break;
            case 7:
                index.setTextColor(c64Color);
                index.setBackground(doInCorrectDrawable);
                redFlag.setVisibility(View.VISIBLE);
                break;
            // An unknown status changes nothing, so a recycled holder keeps the colors, background
            // and flag visibility of whatever item it showed before.
            default:
                break;
        }
    }
}
