/*
 * Binds one option of a reviewed choice question: its letter badge and its rich-text body. The
 * badge style combines two flags, whether the option is correct and whether the user chose it,
 * which gives four states. Text sizes follow the stored "font" preference.
 */
package com.dalrotia.adapters.analysis;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperDataChoices;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

public class AnalysisListAdapter extends BaseQuickAdapter<MyPaperDataChoices, BaseViewHolder> {
    public AnalysisListAdapter(int layoutResId, @Nullable List<MyPaperDataChoices> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperDataChoices item) {
        TextView selectA = helper.itemView.findViewById(R.id.tv_mypaper_exercise_select);
        selectA.setText(item.getChoiceName());
        String choice = item.getChoice();
        TextView textView = helper.itemView.findViewById(R.id.tv_mypaper_exercise_describle);
        // The raw choice is first passed through StringLabelFixUtils.getChoiceItem, and the result
        // is rendered as rich text into the body view.
        String choiceItem = StringLabelFixUtils.getChoiceItem(choice);
        RichTextUtil.load(mContext, choiceItem, textView);
        int content_font_size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        // Letter and body share one size, half the stored value minus 2; for example, 36 gives 16.
        selectA.setTextSize(content_font_size/2 - 2);
        textView.setTextSize(content_font_size/2 - 2);
        // Only an is_correct value of 1 counts as correct; any other value is treated as a wrong
        // option.
        if (item.getIs_correct() == 1) {
            if (item.isChoosed()) {//选中并且正确
                // For chosen options the letter is cleared so the right or wrong icon stands
                // alone. Unchosen options keep the letter and only change its color.
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_right);
                selectA.setText("");
            } else {//正确但是没选中
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_selected);
                selectA.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {//错误选项
            if (item.isChoosed()) {//选错并且选中
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_wrong);
                selectA.setText("");
            } else { //没选并且没正确的
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_normal);
                selectA.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            }
        }
    }
}
