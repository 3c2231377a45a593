/*
 * Binds the home-page list of exercise books in two layouts: type 1 for a chosen book showing
 * progress and correct rate, and type 0 for a slot that links to the bookshelf. The row type comes
 * from each MainPageBean through the multi-item base class, and convert sends each type to its own
 * binder. Both layouts share one rounded-corner background. Both open screens through
 * toNextActivity, which reports launch failures to Sentry instead of letting them propagate.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.mainpagelist.ExerciseToDetail;
import com.dalrotia.beans.mainpagelist.MainPageBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.TextZeroUtils;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailActivity;
import com.dalrotia.view.activity.exercisebook.ExerciseBookDetailWithUrl;
import com.dalrotia.view.activity.exercisebook.ExerciseBookshelfActivity;
import com.umeng.analytics.MobclickAgent;

import io.sentry.Sentry;

import java.util.List;

public class MainPageAdapter extends BaseMultiItemQuickAdapterA<MainPageBean, BaseViewHolder> {

    /**
     * Twelve numbered badge images that book rows cycle through by position.
     */
    private int[] images = {R.mipmap.workbook_number_0, R.mipmap.workbook_number_1, R.mipmap.workbook_number_2,
            R.mipmap.workbook_number_3, R.mipmap.workbook_number_4, R.mipmap.workbook_number_5,
            R.mipmap.workbook_number_6, R.mipmap.workbook_number_7, R.mipmap.workbook_number_8,
            R.mipmap.workbook_number_9, R.mipmap.workbook_number_10, R.mipmap.workbook_number_11,};

    public MainPageAdapter(List<MainPageBean> data) {
        super(data);
        // Keys 1 and 0 must match the cases in convert; a row of any other type is bound with
        // nothing.
        addItemType(1, R.layout.layout_recycle_mainpage_item_onefloor);
        addItemType(0, R.layout.layout_recycle_mainpage_item_type_four);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MainPageBean item) {
        switch (holder.getItemViewType()) {
            case 0:
                setNoSelectData(holder, item);
                break;
            case 1:
                setSelectData(holder, item);
                break;
        }

    }

    private void setNoSelectData(BaseViewHolder holder, MainPageBean item) {
        // The format string is filled with practice_number and questions_number, in that order.
        String noSelectDes = mContext.getString(R.string.first_noselect_nums, item.getPractice_number(), item.getQuestions_number());
        String itemTypeDesc = mContext.getString(R.string.first_noselect_des);
        holder.setText(R.id.tv_main_item_fourthfloor, noSelectDes);
        holder.setText(R.id.tv_main_item_four_describe, itemTypeDesc);
        holder.setText(R.id.tv_main_fourfloor_title, item.getSubtype_name());

        holder.getView(R.id.ll_mainpage_four).setBackground(getCornerRound());

        holder.getView(R.id.ivbtn_main_item_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNextActivity(mContext, ExerciseBookshelfActivity.class, null);
                // The analytics event is named by the text of the string resource, not its id.
                umengEvent(R.string.home_click_bookshelf);
            }
        });
    }


    private void setSelectData(BaseViewHolder holder, MainPageBean item) {

        holder.getView(R.id.cd_main_page_recycle_item).setBackground(getCornerRound());

        // Subtracting the header count makes the first data row use badge 0; for example, with one
        // header, layout position 13 gives idPosition 12, and 12 % 12 = 0.
        int idPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        int itemImagePosition = idPosition % images.length;//标记图片
        int imageId = images[itemImagePosition];
        holder.setImageResource(R.id.iv_main_item_onefloor_image, imageId);

        int totalNum = item.getTotal_number();//此现有习题总数
        int doneCount = item.getDone_count();//已采数

        // The correct rate is correct*100/done, rounded; for example 7 correct of 9 done gives
        // 700/9 = 77.78, shown as 78%. The doneCount check keeps zero done out of the division and
        // shows the no-rate text instead.
        if (doneCount > 0) {
            int correctNum = item.getCorrect_count() * 100;
            float correctRate = (float) correctNum / doneCount;
            int correctInt = Math.round(correctRate);
            holder.setText(R.id.tv_first_text_nums, mContext.getString(R.string.main_correct_rate, correctInt + "%"));
        } else {
            holder.setText(R.id.tv_first_text_nums, mContext.getString(R.string.main_correct_no_rate));
        }

        // The describe field joins big and small titles with no separator, while the next two
        // fields show them separately.
        holder.setText(R.id.tv_main_item_progress, mContext.getString(R.string.main_current_total, doneCount, totalNum))
                .setText(R.id.tv_main_onefloor_title, item.getSubtype_name())//题库名
                .setText(R.id.tv_main_item_describe, item.getBig_title() + item.getSmall_title())
                .setText(R.id.tv_main_item_desc_onefloor, item.getBig_title())
                .setText(R.id.tv_main_item_title_onefloor, item.getSmall_title());

        // has_detail equal to 1 opens the URL-based detail screen, and any other value opens the
        // regular one; both receive the practice id wrapped in ExerciseToDetail under the same
        // key.
        holder.itemView.setOnClickListener(v -> {
            String practiceId = item.getPractice_id();
            ExerciseToDetail exerciseToDetail = new ExerciseToDetail(practiceId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("exercise_item_detial", exerciseToDetail);
            if (item.getHas_detail() == 1) {
                toNextActivity(mContext, ExerciseBookDetailWithUrl.class, bundle);
            } else {
                toNextActivity(mContext, ExerciseBookDetailActivity.class, bundle);
            }
        });
    }

    private Drawable getCornerRound() {
        return mContext.getResources().getDrawable(R.drawable.icon_exercise_corner_round);
    }

    private void umengEvent(int StringId) {
        MobclickAgent.onEvent(mContext, mContext.getString(StringId));
    }

    /**
     * Does nothing when the context or class is null. FLAG_ACTIVITY_NEW_TASK lets the start
     * succeed from a non-activity context. The parameter shadows the adapter's mContext field.
     */
    private void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        if (mContext != null && cls != null) {
            try {
                Intent intent = new Intent();
                intent.setClass(mContext, cls);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Any launch exception is reported with a fixed prefix plus its message, run
                // through TextZeroUtils.judgeIsNull, and is not rethrown.
                Sentry.capture("error_mainPageAdapter" + TextZeroUtils.judgeIsNull(e.getMessage()));
            }
        }
    }


}
