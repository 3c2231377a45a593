/*
 * Renders one answer choice of a reviewed wrong question. It shows the choice name, loads the
 * choice content as rich text, sizes both texts from the stored font preference, and picks a
 * marker icon. The icon combines whether this choice is the correct one with whether the user
 * chose it.
 */
package com.dalrotia.adapters.exerciserecord;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.exerciserecord.ErrorRecordChoiceBean;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

public class ErrorRecordDetialAdapter extends BaseQuickAdapter<ErrorRecordChoiceBean, BaseViewHolder> {


    public ErrorRecordDetialAdapter(int layoutResId, @Nullable List<ErrorRecordChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorRecordChoiceBean item) {
        TextView tv_mypaper_exercise_select = helper.itemView.findViewById(R.id.tv_mypaper_exercise_select);
        tv_mypaper_exercise_select.setText(item.getChoiceName());
        String choice = item.getChoice();

        TextView tv_rich_text_content_wrong_detial = helper.itemView.findViewById(R.id.tv_mypaper_exercise_describle);
        // The raw choice text goes through StringLabelFixUtils.getChoiceItem first, and
        // RichTextUtil then loads the result into the description view.
        String choiceContent = StringLabelFixUtils.getChoiceItem(choice);
        RichTextUtil.load(mContext, choiceContent, tv_rich_text_content_wrong_detial);

        // The font value is read from Sputils key "font", defaulting to the MIDDLE size, and
        // halved with integer division. For example, a stored 31 gives 15, which
        // setTextSize(float) takes as sp.
        tv_mypaper_exercise_select.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        tv_rich_text_content_wrong_detial.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        // There are four cases. Correct and chosen shows the right icon with the letter cleared.
        // Correct but not chosen shows the selected icon with a white letter. Wrong and chosen
        // shows the wrong icon with the letter cleared. Wrong and not chosen shows the normal icon
        // with a dark letter. Any is_correct value other than 1 counts as wrong.
        if (item.getIs_correct() == 1) {
            if (item.isChoosed()) {
                tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_right);
                tv_mypaper_exercise_select.setText("");
            } else {
                tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_selected);
                tv_mypaper_exercise_select.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            //答案错误
            if (item.isChoosed()) {
                tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_wrong);
                tv_mypaper_exercise_select.setText("");
            } else {
                tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_normal);
                tv_mypaper_exercise_select.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            }
        }

    }
}
