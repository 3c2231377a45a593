/*
 * Lists exercise books in sections. Header rows show a title and a description. Item rows show one
 * book's name, difficulty, description and cover image, then either how many people used it or
 * this user's own progress and correct rate. A record id of zero selects the usage-count display;
 * any other value selects the progress display.
 */
package com.dalrotia.adapters.exercisebook;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.exercisebook.MyExerciseSection;
import com.dalrotia.beans.exercisebook.TeacherRecommendBean;
import com.dalrotia.questions.R;

import java.util.List;

public class ExerciseBookListAdapter extends BaseSectionQuickAdapter<MyExerciseSection,BaseViewHolder> {

    /**
     * Twelve cover images, indexed by the item's cover colour value modulo the array length so
     * that values wrap: 14 selects workbook_number_2.
     */
    private int[] images = new int[]{
            R.mipmap.workbook_number_0,
            R.mipmap.workbook_number_1,
            R.mipmap.workbook_number_2,
            R.mipmap.workbook_number_3,
            R.mipmap.workbook_number_4,
            R.mipmap.workbook_number_5,
            R.mipmap.workbook_number_6,
            R.mipmap.workbook_number_7,
            R.mipmap.workbook_number_8,
            R.mipmap.workbook_number_9,
            R.mipmap.workbook_number_10,
            R.mipmap.workbook_number_11,
    };
    public ExerciseBookListAdapter(int layoutResId, int sectionHeadResId, List<MyExerciseSection> data) {
        super(layoutResId,sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyExerciseSection item) {
        helper.setText(R.id.tv_book_list_title,item.getTitle())
                .setText(R.id.tv_book_list_desc,item.getTitle_desc());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExerciseSection exerciseSection) {

        // Item rows carry their bean in the section's t field; header rows are bound by
        // convertHead instead.
        TeacherRecommendBean item = exerciseSection.t;

        helper.setText(R.id.tv_exercise_title,item.getApp_practice_name());

        // The header spacer shows only on the row at adapter position 0, since setGone with true
        // makes a view visible and with false hides it.
        if (helper.getAdapterPosition()==0){
            helper.setGone(R.id.view_book_header,true);
        }else {
            helper.setGone(R.id.view_book_header,false);
        }

        String difficulty = item.getPractice_difficulty_correct();
        helper.setText(R.id.tv_exercise_difficulty,mContext.getString(R.string.difficulty_desc,difficulty));

        //简介
        helper.setText(R.id.tv_text_desc,item.getBrief_desc());

        helper.setText(R.id.tv_main_item_desc_onefloor,item.getTitle());
        helper.setText(R.id.tv_main_item_title_onefloor,item.getTiny_title());

        int imagePosition = item.getPractice_cover_color();
        helper.setImageResource(R.id.iv_main_item_onefloor_image,images[imagePosition%images.length]);

        //record_id是判断是否做过当前试卷的
        if (item.getRecord_id()==0){
            int userNumber = item.getUse_num();
            helper.setText(R.id.tv_exercise_done_status, mContext.getResources().getString(R.string.main_done_people_num,userNumber));

            // Hides the divider and the correct-rate text, which a recycled row from the other
            // branch may have shown.
            helper.setGone(R.id.view_divider_correct_rate,false);
            helper.setGone(R.id.tv_exercise_correct,false);
        }else {
            int doneNum = item.getDone_count();
            int totalNum = item.getTotal_count();
            helper.setText(R.id.tv_exercise_done_status, mContext.getString(R.string.main_current_total,doneNum,totalNum));


            int correctA = item.getCorrect_count();
            int doneCountA = item.getDone_count();

            // Rate is correct over done, rounded: 5 correct of 8 done is 62.5, which Math.round
            // makes 63, shown as 63%.
            float correctRateA = correctA * 100.0f / doneCountA;
            int correctInt = Math.round(correctRateA);
            helper.setText(R.id.tv_exercise_correct,mContext.getString(R.string.main_correct_rate ,correctInt+"%"));


            helper.setGone(R.id.view_divider_correct_rate,true);
            helper.setGone(R.id.tv_exercise_correct,true);
        }
    }
}
