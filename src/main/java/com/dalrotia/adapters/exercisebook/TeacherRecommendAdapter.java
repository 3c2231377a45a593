/*
 * Binds the teacher-recommended practice books. Each row's status area depends on record_id: books
 * never started show how many people used them, and started ones show progress and correct rate.
 * Tapping a row opens the web-page or native detail screen, chosen by has_detail, with an
 * ExerciseToDetail in the bundle.
 */
package com.dalrotia.adapters.exercisebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.exercisebook.TeacherRecommendBean;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailWithUrl;

import java.util.List;

/**
 * 老师推荐的列表
 */

public class TeacherRecommendAdapter extends BaseQuickAdapter<TeacherRecommendBean,BaseViewHolder> {

    /**
     * Twelve cover images picked by cover colour modulo the array length; e.g. colour 25 gives 25
     * % 12 = 1.
     */
    private int[] images = {R.mipmap.workbook_number_0, R.mipmap.workbook_number_1, R.mipmap.workbook_number_2,
            R.mipmap.workbook_number_3, R.mipmap.workbook_number_4, R.mipmap.workbook_number_5,
            R.mipmap.workbook_number_6, R.mipmap.workbook_number_7, R.mipmap.workbook_number_8,
            R.mipmap.workbook_number_9, R.mipmap.workbook_number_10, R.mipmap.workbook_number_11};

    public TeacherRecommendAdapter(int layoutResId, @Nullable List<TeacherRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeacherRecommendBean item) {
        // setGone(id, true) shows the view, so the top divider is hidden for the first row and
        // shown for every later row.
        if(helper.getAdapterPosition() == 0 ){
            helper.setGone(R.id.view_divider_line,false);
        }else{
            helper.setGone(R.id.view_divider_line,true);
        }
        helper.setText(R.id.tv_exercise_title,item.getApp_practice_name());
        // 设置难度
        String difficulty = item.getPractice_difficulty_correct();
        helper.setText(R.id.tv_exercise_difficulty,mContext.getString(R.string.difficulty_desc,difficulty));
        helper.setText(R.id.tv_text_desc,item.getBrief_desc());     //描述
        helper.setText(R.id.tv_main_item_desc_onefloor,item.getTitle());
        helper.setText(R.id.tv_main_item_title_onefloor,item.getTiny_title());//标题
        //题目颜色分类
        int imagePosition = item.getPractice_cover_color();
        // The modulo keeps any colour value of 12 or more inside the array.
        helper.setImageResource(R.id.iv_main_item_onefloor_image,images[imagePosition % images.length]);
        // 根据是否做过区分显示
        if(item.getRecord_id()==0){ // 区分没有做的
            int userNumber = item.getUse_num();
            helper.setText(R.id.tv_exercise_done_status,mContext.getResources().getString(R.string.main_done_people_num,userNumber));
            // 正确率设置为gone
            helper.setGone(R.id.view_divider_correct_rate,false);
            helper.setGone(R.id.tv_exercise_correct,false);
        }else{// 区分做过的
            // A started book shows done over total instead of the user count.
            int doneNum = item.getDone_count();
            int totalNum = item.getTotal_count();
            helper.setText(R.id.tv_exercise_done_status,mContext.getString(R.string.main_current_total,doneNum,totalNum));
            // 设置正确率
            int correctA = item.getCorrect_count();
            int doneCountA = item.getDone_count();
            // 100f makes the division floating-point; e.g. 5 correct of 8 done gives 62.5, which
            // Math.round takes to 63, shown as "63%".
            float correctRateA = correctA * 100f / doneCountA;
            int correctInt = Math.round(correctRateA);
            helper.setText(R.id.tv_exercise_correct,mContext.getString(R.string.main_correct_rate,correctInt+"%"));
            // 正确率显示
            helper.setGone(R.id.view_divider_correct_rate,true);
            helper.setGone(R.id.tv_exercise_correct,true);
        }

        // The tapped item is the final parameter captured by this listener, so it reads that
        // item's id and has_detail at click time.
        helper.getView(R.id.ll_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 参数的传递
                String practiceId = item.getPractice_id();
                ExerciseToDetail exerciseToDetail = new ExerciseToDetail(practiceId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("exercise_item_detial", exerciseToDetail);
                // 根据has_detail字段判断进入哪个界面
                if(item.getHas_detail()==1){// 1有详情页的是用h5的形式展示页面
                    // has_detail 1 opens the web-page detail screen; any other value opens the
                    // native one.
                    toNextActivity(mContext, ExerciseBookDetailWithUrl.class, bundle);
                } else {//默认使用原生获取数据的形式展示页面
                    toNextActivity(mContext, ExerciseBookDetailActivity.class, bundle);
                }
            }
        });
    }
    /**
     * Does nothing when the context or target class is null. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work when the context is not an Activity.
     */
    private void toNextActivity(Context mContext, Class<?> tar, Bundle bundle) {
        if (mContext == null || tar == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, tar);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
