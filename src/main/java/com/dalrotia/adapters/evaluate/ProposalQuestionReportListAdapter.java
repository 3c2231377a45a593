/*
 * Binds one answer-sheet cell per report entry. The cell's number comes from its adapter position,
 * its colours show whether a user score is present, and a flag image shows when the entry is
 * signed.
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
import com.dalrotia.beans.evaluate.EstimateQuestionReportListBean;
import com.dalrotia.questions.R;

import java.util.List;

public class ProposalQuestionReportListAdapter extends BaseQuickAdapter<EstimateQuestionReportListBean,BaseViewHolder>{

    /**
     * The getIs_signed value that shows the flag; any other value hides it.
     */
    private static final int IS_SIGNED = 1;

    public ProposalQuestionReportListAdapter(int layoutResId, @Nullable List<EstimateQuestionReportListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstimateQuestionReportListBean item) {
        // Numbering follows the adapter position, not any field of the item, so the third row
        // shows 3 whatever its data.
        int position = helper.getAdapterPosition();
        RelativeLayout rlItemRoot = (RelativeLayout) helper.itemView.findViewById(R.id.rl_item_root);
        TextView tvQuestionNumber = (TextView) helper.itemView.findViewById(R.id.tv_question_number);
        ImageView ivFlag = (ImageView) helper.itemView.findViewById(R.id.red_flag);

        String userScore = item.getUser_score();
        // TextUtils.isEmpty treats both null and an empty score as unanswered. Both branches set
        // the background and the text colour, because a recycled view keeps whatever the previous
        // item set.
        if (!TextUtils.isEmpty(userScore)){
            //如果分数不为空得时候，则标识已经答过改题
            rlItemRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_edittext_proposal_gray));
            tvQuestionNumber.setTextColor(mContext.getResources().getColor(R.color.c6493fe));
        }else {
            tvQuestionNumber.setTextColor(mContext.getResources().getColor(R.color.c7d829b));
            rlItemRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_edittext_proposal));
        }
        if (item.getIs_signed()==IS_SIGNED){
            ivFlag.setVisibility(View.VISIBLE);
        }else {
            ivFlag.setVisibility(View.GONE);
        }
        // Appending an empty string turns the number into text; passing the bare int to setText
        // would be read as a string resource id. Position 0 shows "1".
        tvQuestionNumber.setText((position+1)+"");
    }
}
