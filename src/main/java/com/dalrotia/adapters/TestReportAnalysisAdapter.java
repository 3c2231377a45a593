/*
 * Renders the answer-sheet grid of an evaluation report, with one cell per AnswerAnalysis. Each
 * cell's number is styled by its status, and a tap opens that question's analysis. Report data is
 * read straight from the public reportResponse field of the EvaluateReportActivity passed in, so
 * taps do nothing until that activity holds a response. For papers whose pattern is 2, a tap posts
 * a QuestionReport2ParsePaperEvent on EventBus and starts EstimateParseActivity. For any other
 * pattern it hands the whole id list to ActionUtil.questionAnalysis.
 */
package com.dalrotia.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.events.evaluate.QuestionReport2ParsePaperEvent;
import com.dalrotia.practice.bean.AnswerAnalysis;
import com.dalrotia.practice.manager.PracticeManager;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.activity.evaluate.EstimateParseActivity;
import com.dalrotia.view.activity.evaluate.EvaluateReportActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 测评报告，答案解析页面adapter
 */
public class TestReportAnalysisAdapter extends BaseQuickAdapter<AnswerAnalysis, TestReportAnalysisAdapter.VH> {

    /**
     * Host activity; its reportResponse drives click handling, and it is the context for the
     * non-pattern-2 launch.
     */
    private EvaluateReportActivity examinationReportActivity;

    public TestReportAnalysisAdapter(int layoutResId, @Nullable ArrayList<AnswerAnalysis> data, EvaluateReportActivity activity) {
        super(layoutResId, data);
        this.examinationReportActivity = activity;
    }

    @Override
    protected void convert(VH holder, final AnswerAnalysis answerAnalysis) {
        // Null entries are skipped, so such a cell keeps whatever a recycled holder last showed.
        if (answerAnalysis == null) {
            return;
        }
         holder.index.setText(answerAnalysis.getQuestionNumber());
        // Statuses 0 and 1 use the undone style, 2 and 3 the done style, 4 and 5 the correct
        // style, and 6 and 7 the incorrect style. Within each pair the odd value also shows the
        // red flag. Any other status leaves the holder's previous styling in place.
        if (answerAnalysis.getStatus() == 0) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 1) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if (answerAnalysis.getStatus() == 2) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 3) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if (answerAnalysis.getStatus() == 4) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 5) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_correct));
            holder.redFlag.setVisibility(View.VISIBLE);
        } else if (answerAnalysis.getStatus() == 6) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.GONE);
        } else if (answerAnalysis.getStatus() == 7) {
            holder.index.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.c6494fe));
            holder.index.setBackground(holder.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do_incorrect));
            holder.redFlag.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind so it captures this cell's current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGridClick(answerAnalysis);
            }
        });
    }

    private void onGridClick(AnswerAnalysis answerAnalysis) {
        // Without the host activity or its report response, a tap does nothing.
        if (examinationReportActivity != null && examinationReportActivity.reportResponse != null) {
            // Pattern 2 opens EstimateParseActivity; every other pattern uses the shared
            // question-analysis screen.
            if (examinationReportActivity.reportResponse.getPaper_pattern() ==2) {
                int beginPosition = 0;
                String questionNumber = answerAnalysis.getQuestionNumber();
                try {
                    // Question numbers are 1-based text, so "5" becomes index 4. Text that fails
                    // to parse leaves the index at 0, the first question.
                    beginPosition = Integer.parseInt(questionNumber) - 1;
                } catch (Exception e) {

                }
                // The computed index picks both the question id and the record id out of
                // getAll_id.
                String question_id = examinationReportActivity.reportResponse.getAll_id().get(beginPosition).getQuestion_id();
                String recordId = examinationReportActivity.reportResponse.getAll_id().get(beginPosition).getRecord_id();

                QuestionReport2ParsePaperEvent event=new QuestionReport2ParsePaperEvent();
                event.setPosition(beginPosition);
                event.setQuestionId(question_id);
                event.setRecordId(recordId);
                // The event is posted before the activity starts, and it carries the same position
                // and record id that go into the extras.
                EventBus.getDefault().post(event);
                Intent intent =new Intent(mContext, EstimateParseActivity.class);
                Bundle bundle =new Bundle();
                // The paper id comes from the PracticeManager singleton, not from the report
                // response.
                bundle.putString("paper_id", PracticeManager.getInstance().getPaperId());
                bundle.putString("record_id", recordId);
                bundle.putInt("position", beginPosition);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }else {
                int beginPosition = 0;
                String questionNumber = answerAnalysis.getQuestionNumber();
                try {
                    // Same 1-based to 0-based conversion as above, again falling back to 0 when
                    // parsing fails.
                    beginPosition = Integer.parseInt(questionNumber) - 1;
                } catch (Exception e) {

                }

                QuestionAnalysisArgument args = new QuestionAnalysisArgument();
                // The full id list goes along with the start index, rather than just the tapped
                // question's ids.
                args.setItems(examinationReportActivity.reportResponse.getAll_id());
                args.setOrigin(4);
                args.setBeginPosition(beginPosition);
                args.setQuweiMock(false); // 普通试卷
                args.setEvaluate(true);
                ActionUtil.questionAnalysis(examinationReportActivity, args);
            }
        }
    }

    /**
     * Holds the number text and the red flag view for one grid cell.
     */
    class VH extends BaseViewHolder {
        private TextView index;
        private ImageView redFlag;

        public VH(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.index);
            redFlag = itemView.findViewById(R.id.red_flag);
        }
    }
}
