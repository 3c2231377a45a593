/*
 * Fills a report grid with one cell per scored question and opens the analysis for a tapped
 * question. Each cell shows the question number, a dash in the current-score slot, the question's
 * score, and a flag icon when is_signed is 1. A tap needs the hosting ShenLunReportActivity's
 * paperReportResponse and its JSON url; without them the tap does nothing.
 */
package com.dalrotia.adapters.shenlun;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.QuestionAnalysisArgument;
import com.dalrotia.beans.shenlun.ShenLunScoreItenBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.view.activity.shenlun.ShenLunReportActivity;

import java.util.ArrayList;

public class ShenLunAnswerAnalysisAdapter extends BaseQuickAdapter<ShenLunScoreItenBean, ShenLunAnswerAnalysisAdapter.VH> {
    /**
     * The activity's response is read at tap time, so a response set after the cells were bound is
     * still used.
     */
    private ShenLunReportActivity shenLunReportActivity;

    public ShenLunAnswerAnalysisAdapter(int layoutResId, @Nullable ArrayList<ShenLunScoreItenBean> data, ShenLunReportActivity shenLunReportActivity) {
        super(layoutResId, data);
        this.shenLunReportActivity = shenLunReportActivity;
    }


    @Override
    protected void convert(VH helper, ShenLunScoreItenBean shenLunScoreItenBean) {
        // A null entry is skipped without touching the cell's views.
        if(null == shenLunScoreItenBean){
            return;
        }

        if (shenLunScoreItenBean.getIs_signed() == 1) {
            helper.icFlag.setVisibility(View.VISIBLE);
        } else {
            helper.icFlag.setVisibility(View.GONE);
        }

        // Concatenating with an empty string passes a String, so TextView does not treat the int
        // as a resource id.
        helper.tvQuestionNumber.setText(""+shenLunScoreItenBean.getNumber());
        helper.tvCurrentScore.setText("-");
        helper.tvTotalScore.setText(""+shenLunScoreItenBean.getScore());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGridClick(shenLunScoreItenBean);
            }
        });
    }



    private void onGridClick(ShenLunScoreItenBean answerAnalysis) {
        if (null == shenLunReportActivity.paperReportResponse || TextUtils.isEmpty(shenLunReportActivity.paperReportResponse.getJson_url())) {
            return;
        }
        int questionNumber = answerAnalysis.getNumber();
        // The question number is 1-based while the begin position is 0-based, so question 3 opens
        // at position 2.
        int beginPosition = questionNumber - 1;
        QuestionAnalysisArgument argument = new QuestionAnalysisArgument();
        argument.setBeginPosition(beginPosition);
        argument.setJsonUrl(shenLunReportActivity.paperReportResponse.getJson_url());

        // mContext is the context kept by BaseQuickAdapter. The argument carries the start
        // position and the report's JSON url.
        ActionUtil.shenLunQuestionAnalysis(mContext, argument);
    }

    class VH extends BaseViewHolder {
        private TextView tvQuestionNumber;
        private TextView tvCurrentScore;
        private TextView tvTotalScore;
        private ImageView icFlag;

        public VH(View itemView) {
            super(itemView);
            tvQuestionNumber = itemView.findViewById(R.id.tv_question_number);
            tvCurrentScore = itemView.findViewById(R.id.tv_current_score);
            tvTotalScore = itemView.findViewById(R.id.tv_total_score);
            icFlag = itemView.findViewById(R.id.ic_flag);
        }
    }
}
