/*
 * Binds answer-card cells, one per QuestionBean. Each cell shows a 1-based question number and a
 * red flag when the question is marked. Once a user score exists, the cell switches to a gray
 * background and a different number color.
 */
package com.dalrotia.adapters.evaluate;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.questions.R;

import java.util.List;

public class ProposalAnswerCardAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {


    public ProposalAnswerCardAdapter(int layoutResId, @Nullable List<QuestionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {

        // getAdapterPosition is 0-based, so the first cell shows 1.
        int position = helper.getAdapterPosition();
        RelativeLayout rlItemRoot = (RelativeLayout) helper.itemView.findViewById(R.id.rl_item_root);
        TextView tvQuestionNumber = (TextView) helper.itemView.findViewById(R.id.tv_question_number);
        ImageView ivFlag =  (ImageView) helper.itemView.findViewById(R.id.red_flag);
        int isSigned = item.getIs_signed();
        // Only is_signed values 1 and 0 change the flag; any other value leaves the visibility as
        // the reused view last had it.
        if (1 == isSigned) {
            ivFlag.setVisibility(View.VISIBLE);
        } else if (isSigned == 0) {
            ivFlag.setVisibility(View.GONE);
        }

        String userAnswer = item.getUserScore();

        // A non-empty getUserScore counts as answered; mContext here is the context inherited from
        // BaseQuickAdapter.
        if (!TextUtils.isEmpty(userAnswer)) {
            rlItemRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_edittext_proposal_gray));
            tvQuestionNumber.setTextColor(mContext.getResources().getColor(R.color.c6493fe));

        } else {
            rlItemRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_edittext_proposal));
            tvQuestionNumber.setTextColor(mContext.getResources().getColor(R.color.c7d829b));
        }
        tvQuestionNumber.setText( "" + (position+1));
    }
}
