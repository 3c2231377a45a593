/*
 * Binds each smart-practice entry to a row whose status text and colour depend on is_done, and
 * opens a screen when the row is tapped. A completed entry opens its score report and any other
 * opens the practice screen. Both paths build a DoBookArgument with the practice id and the
 * smart-exercise source label.
 */
package com.dalrotia.adapters.exercisebook;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.DoBookArgument;
import com.dalrotia.beans.exercisebook.ExerciseSmartBean;
import com.dalrotia.practice.bean.BookScoreReportArgument;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.StringUtils;

import java.util.List;

/**
 * 智能练习手册的适配器
 */

public class ExerciseBookSmartListAdapter extends BaseQuickAdapter<ExerciseSmartBean,BaseViewHolder> {

    public ExerciseBookSmartListAdapter(int layoutResId, @Nullable List<ExerciseSmartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExerciseSmartBean item) {
        // is_done equal to 1 gets a fixed "done" label in one colour; any other value shows the
        // difficulty in a second colour.
        if(item.getIs_done() == 1){ // 已完成的字体设置颜色
            helper.setText(R.id.tv_smart_difficulty,mContext.getString(R.string.smart_done));
            helper.setTextColor(R.id.tv_smart_difficulty,mContext.getResources().getColor(R.color.c6494fe));
        }else{
            // StringUtils.floatTrans turns the float difficulty into text before it is put into
            // the description resource.
            String difficulty = StringUtils.floatTrans(item.getPractice_difficulty());
            helper.setText(R.id.tv_smart_difficulty,mContext.getString(R.string.smart_difficulty_desc,difficulty));
            helper.setTextColor(R.id.tv_smart_difficulty,mContext.getResources().getColor(R.color.c7d829a));
        }
        helper.setText(R.id.tv_smart_title, item.getPractice_name());
        // GONE hides the divider without keeping its space, so rows without it are shorter.
        if(item.isShowDivider()){
            helper.getView(R.id.view_type_divider).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.view_type_divider).setVisibility(View.GONE);
        }
        // 点击跳转
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every bind, replacing the one left from the recycled row's
            // previous item; it reads the final item at click time.
            @Override
            public void onClick(View v) {
                // 传入练习手册参数
                DoBookArgument doBookArgument = new DoBookArgument();
                // The practice id and source label are set before the branch because both targets
                // receive this argument.
                doBookArgument.setPractice_id(item.getPractice_id());
                doBookArgument.setFromWhere(mContext.getString(R.string.smart_exercise));
                // The score report also needs the record id and submit time to find the finished
                // attempt.
                if(item.getIs_done() == 1){ // 已完成的跳转成绩报告
                    // 传递对应的成绩报告的参数
                    BookScoreReportArgument bookScoreReportArgument = new BookScoreReportArgument();
                    bookScoreReportArgument.setDoBookArgument(doBookArgument);
                    bookScoreReportArgument.setRecordId(item.getRecord_id());
                    bookScoreReportArgument.setSubmit_time(item.getSubmit_time());
                    ActionUtil.exerciseAIBookScoreReport(mContext, bookScoreReportArgument);
                }else{ // 未完成的跳转做题页面
                    // An unfinished practice opens the question screen with only the book
                    // argument.
                    ActionUtil.doPracticeFromAiBook(mContext, doBookArgument);
                }
            }
        });
    }
}
