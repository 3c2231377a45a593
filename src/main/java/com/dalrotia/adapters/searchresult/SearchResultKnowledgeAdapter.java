/*
 * Shows one knowledge point per SubjectBean as a path of up to three level names joined by the
 * main_page_adsorb_right string, plus a rate text in tv_first_ability. Text sizes come from the
 * "font" setting: the path at half of it, the rate at a third.
 */
package com.dalrotia.adapters.searchresult;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.searchresult.SubjectBean;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.IconfontView;
import com.dalrotia.view.widget.ShapeTextView;

import java.util.List;

public class SearchResultKnowledgeAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {

    public SearchResultKnowledgeAdapter(int layoutResId, @Nullable List<SubjectBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {

        // Integer thirds and halves, so a font value of 32 gives 10 and 16.
        int textSize3 = (Sputils.getInt("font",
                FontSizeDialog.Size.MIDDLE.size_px) / 3);
        int textSize = (Sputils.getInt("font",
                FontSizeDialog.Size.MIDDLE.size_px) / 2);

        IconfontView tvThridName = helper.itemView.findViewById(R.id.tv_thrid_name);
        ShapeTextView tvStatus = helper.itemView.findViewById(R.id.tv_first_ability);

        tvThridName.setTextSize(textSize);
        tvStatus.setTextSize(textSize3);

        StringBuilder stringBuilder = null;
        String thirdName;
        String secondName;
        String firstName;
        //判断一级二级三级知识点
        firstName = item.getFirst_name();
        secondName = item.getSecond_name();
        thirdName = item.getThird_name();

        final String arrow = UIUtils.getString(R.string.main_page_adsorb_right);

        // Levels are added only while each is non-empty, stopping at the first empty one, so a
        // third name after an empty second is ignored. The arrow follows every name but the third:
        // first "A" and second "B" with no third show "A", arrow, "B", arrow.
        if (!TextUtils.isEmpty(firstName)) {
            stringBuilder = new StringBuilder();
            tvStatus.setVisibility(View.VISIBLE);
            stringBuilder.append(firstName).append(arrow);
            if (!TextUtils.isEmpty(secondName)) {
                stringBuilder.append(secondName).append(arrow);
                if (!TextUtils.isEmpty(thirdName)) {
                    stringBuilder.append(thirdName);
                    String flThirdName = stringBuilder.toString();
                    tvThridName.setText(flThirdName);
                } else {
                    String flSecondName = stringBuilder.toString();
                    tvThridName.setText(flSecondName);
                }
            } else {
                String flFirstName = stringBuilder.toString();
                tvThridName.setText(flFirstName);
            }
        } else {
            // With no first-level name the path is blank and the rate view is hidden, though its
            // text is still set below.
            tvThridName.setText("");
            tvStatus.setVisibility(View.GONE);
        }

        String stats =item.getStats();
        // An empty stats value uses the default rate string; otherwise stats fills the
        // main_power_rate format.
        if (TextUtils.isEmpty(stats)){
            helper.setText(R.id.tv_first_ability, mContext.getString(R.string.main_power_rate_default));
        }else{
            helper.setText(R.id.tv_first_ability, mContext.getString(R.string.main_power_rate, stats));
        }

    }
}
