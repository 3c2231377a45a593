/*
 * Binds the compact list of recently studied practice books, showing the title, description,
 * progress, correct rate and difficulty. Taps are passed to an ItemClickListener with the tapped
 * bean, and the adapter itself does not navigate.
 */
package com.dalrotia.adapters.exercisebook;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.exercisebook.RecentStudyBean;
import com.dalrotia.questions.R;

import java.util.List;

/**
 * 练习手册最近在学适配器
 */

public class RecentlyStudyAdapter extends BaseQuickAdapter<RecentStudyBean,BaseViewHolder> {

    public RecentlyStudyAdapter(int layoutResId, @Nullable List<RecentStudyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final RecentStudyBean item) {
        // 设置标题
        helper.setText(R.id.tv_exercise_title,item.getApp_practice_name());
        helper.setText(R.id.tv_exercise_desc,item.getBrief_desc());
        // 设置已完成、总量
        int doneNum = item.getDone_count();
        int totalNum = item.getTotal_count();
        // Progress reads as done over total.
        helper.setText(R.id.tv_exercise_done_status,mContext.getString(R.string.main_current_total,doneNum,totalNum));
        // 设置正确率
        int correctA = item.getCorrect_count();
        int doneCountA = item.getDone_count();
        // 100f makes the division floating-point; e.g. 3 correct of 4 done gives 75.0 and shows as
        // "75%".
        float correctRateA = correctA * 100f / doneCountA;
        int correctInt = Math.round(correctRateA);
        helper.setText(R.id.tv_exercise_correct,mContext.getString(R.string.main_correct_rate,correctInt+"%"));
        // 设置难度
        String difficulty = item.getPractice_difficulty_correct();
        // The difficulty string is inserted into the resource as it comes from the item.
        helper.setText(R.id.tv_exercise_difficulty,mContext.getString(R.string.difficulty_desc,difficulty));
        // 设置点击事件
        helper.getView(R.id.shape_ground_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after binding; with none
                // set, taps do nothing.
                if(ItemClickListener!=null){
                    ItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        ItemClickListener = itemClickListener;
    }

    /**
     * The field is named like its interface; it is null until setItemClickListener is called.
     */
    private ItemClickListener ItemClickListener;

    public interface ItemClickListener{
        void onItemClick(RecentStudyBean bean);
    }
}
