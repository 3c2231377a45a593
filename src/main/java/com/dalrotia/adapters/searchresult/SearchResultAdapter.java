/*
 * Fills one row per ChoicesBean of a search result: the choice label goes in
 * tv_mypaper_exercise_select, and the choice text, passed through
 * StringLabelFixUtils.getChoiceItem, is rich-text loaded into the describle view. Both views take
 * half the "font" setting as their size, and the label's background and text show whether the
 * choice is correct and whether it was picked.
 */
package com.dalrotia.adapters.searchresult;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.searchresult.ChoicesBean;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<ChoicesBean, BaseViewHolder> {

    public SearchResultAdapter(int layoutResId, @Nullable List<ChoicesBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChoicesBean item) {

        TextView selectA = helper.itemView.findViewById(R.id.tv_mypaper_exercise_select);

        // The label is set on every bind before the branches below, so a recycled row whose label
        // was blanked gets it back.
        selectA.setText(item.getChoiceName());

        String choice = item.getChoice();

        TextView questionStem = helper.itemView.findViewById(R.id.tv_mypaper_exercise_describle);

        String choiceItem = StringLabelFixUtils.getChoiceItem(choice);
        RichTextUtil.load(mContext,choiceItem,questionStem);

        selectA.setTextSize(Sputils.getInt("font",
                FontSizeDialog.Size.MIDDLE.size_px) / 2);

        questionStem.setTextSize(Sputils.getInt("font",
                FontSizeDialog.Size.MIDDLE.size_px) / 2);

        // Correct and picked shows the right icon with no label; correct but not picked shows the
        // selected icon with a white label; wrong and picked shows the wrong icon with no label;
        // any other shows the normal icon with a dark label.
        if (item.getIs_correct() == 1) {
            if (item.isChoiced()) {
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_right);
                selectA.setText("");
            } else {
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_selected);
                selectA.setTextColor(mContext.getResources().getColor(R.color.white));
            }

        } else {
            if (item.isChoiced()) {
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_wrong);
                selectA.setText("");
            } else {
                selectA.setBackgroundResource(R.mipmap.icon_mypaper_normal);
                selectA.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            }

        }
    }
}
