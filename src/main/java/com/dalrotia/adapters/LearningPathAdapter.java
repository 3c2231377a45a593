/*
 * Binds learning-path rows, each with a title, two progress bars sized from the studied and
 * not-yet-studied values, and two captions. The captions' unit depends on the row's adapter
 * position: position 1 shows days, position 2 shows hours converted from seconds, and every other
 * position shows question counts.
 */
package com.dalrotia.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.datareportlist.LearningPathItem;
import com.dalrotia.questions.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LearningPathAdapter extends BaseMultiItemQuickAdapter<LearningPathItem, BaseViewHolder> {
    List<LearningPathItem> data;

    public LearningPathAdapter(List<LearningPathItem> data) {
        super(data);
        // Only one item type is registered, so each item must report TYPE_LEVEL_0 to get this
        // layout.
        addItemType(TYPE_LEVEL_0, R.layout.layout_learning_path_item);
    }

    // 扩展item布局类型
    public static final int TYPE_LEVEL_0    = 0;

    @Override
    protected void convert(BaseViewHolder helper, LearningPathItem item) {
        TextView tvScendItemText = helper.itemView.findViewById(R.id.tv_scend_item_text);//标题
        TextView tvLeftDes = helper.itemView.findViewById(R.id.tv_left_des);//左面描述
        TextView tvLeftProgress = helper.itemView.findViewById(R.id.tv_left_progress);//左进度
        TextView tvRightProgress = helper.itemView.findViewById(R.id.tv_right_progress);//右面进度
        TextView tvRightDes = helper.itemView.findViewById(R.id.tv_right_des);//右面描述

        tvScendItemText.setText(item.getTitle());

        int position = helper.getAdapterPosition();
        int leftProgress = item.getStudyProgress();
        int rightProgress = item.getNoStudyProgress();
        // When both values are zero, the bars fall back to equal 50dp widths so the row still
        // shows two bars. Otherwise each width is its value in dp, so 30 and 70 give 30dp and
        // 70dp.
        if (leftProgress == 0 && rightProgress == 0) {//zero
            ViewGroup.LayoutParams layoutParams = tvLeftProgress.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(50);
            layoutParams.height = DensityUtil.dp2px(5);
            tvLeftProgress.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = tvRightProgress.getLayoutParams();
            layoutParams2.width = DensityUtil.dp2px(50);
            layoutParams2.height = DensityUtil.dp2px(5);
            tvRightProgress.setLayoutParams(layoutParams2);
        }
        else {
            ViewGroup.LayoutParams layoutParams = tvLeftProgress.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(leftProgress);
            layoutParams.height = DensityUtil.dp2px(5);
            tvLeftProgress.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = tvRightProgress.getLayoutParams();
            layoutParams2.width = DensityUtil.dp2px(rightProgress);
            layoutParams2.height = DensityUtil.dp2px(5);
            tvRightProgress.setLayoutParams(layoutParams2);
        }

        if (1 == position) {//判断天数
            tvLeftDes.setText(item.getUserNum() + "天");
            tvRightDes.setText(item.getTotalNum() + "天");
        }
        else if (2 == position) {//判断时长
            int userNum = item.getUserNum();
            int totalNum = item.getTotalNum();


            // Values are taken as seconds: anything under 3600 shows "<1时", and anything else
            // shows whole hours by integer division. For example, 5400 gives "1时" and 7200 gives
            // "2时". A negative value skips the first branch and divides to "0时" or a negative
            // count.
            if (3600 > userNum && userNum >= 0) {
                tvLeftDes.setText("<1时");
            }
            else {
                tvLeftDes.setText((userNum / 60) / 60 + "时");

            }

            if (3600 > totalNum && totalNum >= 0) {
                tvRightDes.setText("<1时");
            }
            else {
                tvRightDes.setText((totalNum / 60) / 60 + "时");
            }

        }
        else {//题目
            // Position 0 also lands here, so the first row is captioned in questions.
            tvLeftDes.setText(item.getUserNum() + "题");
            tvRightDes.setText(item.getTotalNum() + "题");
        }
    }

}
