/*
 * Renders the question-number cells of an old-paper score report with BaseQuickAdapter. Each cell
 * is styled by the same 0 to 7 status scheme: grey or blue text, an undo, do, correct or incorrect
 * background, and a red flag for odd statuses. convert applies that styling and attaches a click
 * listener. On a click, onGridClick turns the cell's question number into a zero-based start
 * position. It passes that position, with the report's full id list from the owning
 * OldPaperScoreReportActivity, to ActionUtil.questionAnalysis.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.activity.OldPaperScoreReportActivity;

import java.util.ArrayList;

public class AnswerOldPaperAnalysisAdapter extends BaseQuickAdapter<AnswerAnalysis, AnswerOldPaperAnalysisAdapter.VH> {

    /**
     * Used twice on click: as the source of paperReportResponse and as the context that opens the
     * analysis screen.
     */
    private OldPaperScoreReportActivity oldPaperScoreReportActivity;

    public AnswerOldPaperAnalysisAdapter(int layoutResId,
                                         @Nullable ArrayList<AnswerAnalysis> data,
                                         OldPaperScoreReportActivity oldPaperAnalysisActivity) {
        // The layout behind layoutResId must contain index and red_flag views, because VH looks
        // them up by those ids.
        super(layoutResId, data);
        this.oldPaperScoreReportActivity = oldPaperAnalysisActivity;
    }

    class VH extends BaseViewHolder {
        private TextView index;
        private ImageView redFlag;

        public VH(View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.index);
            redFlag = (ImageView) itemView.findViewById(R.id.red_flag);
        }
    }

    @Override
    protected void convert(VH  holder, final AnswerAnalysis answerAnalysis) {
        // A null entry skips both the styling and the click listener, so the recycled row keeps
        // its previous look and action.
        if (answerAnalysis == null) {
            return;
        }
        holder.index.setText(answerAnalysis.getQuestionNumber());
        // 0 未做，未标记
        if (answerAnalysis.getStatus() == 0) {
            // Statuses 0 and 1 use grey text on the undo background, and 2 and 3 use blue on the
            // do background. Statuses 4 and 5 use the correct background and 6 and 7 the incorrect
            // one. Odd statuses show redFlag, so status 6 gives blue text on the incorrect
            // background with no flag.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a)); // 7d829a
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            // Visibility is set in every branch because the holder may carry the flag state of a
            // previously bound row.
            holder.redFlag.setVisibility(View.GONE);
        }
        // 1 未做，已标记
        else if (answerAnalysis.getStatus() == 1) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // 2 已做，未标记
        else if (answerAnalysis.getStatus() == 2) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        }
        // 3 已做，已标记
        else if (answerAnalysis.getStatus() == 3) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // 4 做对，未标记
        else if (answerAnalysis.getStatus() == 4) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        }
        // 5 做对，已标记
        else if (answerAnalysis.getStatus() == 5) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // 6 做错，未标记
        else if (answerAnalysis.getStatus() == 6) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);
        }
        // 7 做错，已标记
        else if (answerAnalysis.getStatus() == 7) {
            // Any status outside 0 to 7 matches no branch and leaves the recycled row's earlier
            // color, background and flag.
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // answerAnalysis is final, so the click opens the question bound to this row in
                // this convert call.
                onGridClick(answerAnalysis);
            }
        });
    }

    /**
     * @param answerAnalysis
     * @description: 每个id的题间的数据进行拼装
     */
    private void onGridClick(AnswerAnalysis answerAnalysis) {
        // Without the activity or its report response there is no id list to pass, so the tap is
        // dropped.
        if (oldPaperScoreReportActivity == null || oldPaperScoreReportActivity.paperReportResponse == null) {
            return;
        }
        int beginPosition = 0;
        String questionNumber = answerAnalysis.getQuestionNumber();
        // If the number is null or not an integer, parseInt throws and beginPosition stays 0, so
        // the screen opens at the first question.
        try {
            beginPosition = Integer.parseInt(questionNumber);
            // Question numbers are 1-based text and the start position is 0-based, so "5" becomes
            // position 4.
            beginPosition = beginPosition - 1;
        } catch (Exception e) {

        }
        QuestionAnalysisArgument questionAnalysisArgument = new QuestionAnalysisArgument();
        // The whole paper's id list is passed, so beginPosition indexes into all questions rather
        // than just the tapped block.
        questionAnalysisArgument.setItems(oldPaperScoreReportActivity.paperReportResponse.getAll_id());
        questionAnalysisArgument.setOrigin(1);
        questionAnalysisArgument.setBeginPosition(beginPosition);
        questionAnalysisArgument.setQuweiMock(false);
        // The activity serves as the context for launching the analysis screen with the assembled
        // argument.
        ActionUtil.questionAnalysis(oldPaperScoreReportActivity, questionAnalysisArgument);
    }

}
